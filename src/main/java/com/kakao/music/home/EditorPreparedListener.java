/*
 * When the loader reports it is prepared, sets the description field to its own text while keeping
 * its state, then posts an invalidate so the field redraws.
 */
package com.kakao.music.home;

import app.imageloader.OnPreparedListener;

public final class EditorPreparedListener implements OnPreparedListener {
    public final BgmEditFragment fragment;

    public EditorPreparedListener(BgmEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared() {
        fragment.desc.setTextKeepState(fragment.desc.getText());
        fragment.desc.postInvalidate();
    }
}
