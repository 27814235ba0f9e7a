/*
 * When an emoticon span's image is ready, re-sets the editor's own text and posts an invalidate,
 * so the span is laid out and drawn with its image.
 */
package com.kakao.music.home;

import android.widget.EditText;

import app.imageloader.OnPreparedListener;

public final class EmoticonPreparedListener implements OnPreparedListener {
    public final EmoticonClickListener clickListener;

    public EmoticonPreparedListener(EmoticonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPrepared() {
        EditText editText = this.clickListener.editor.desc;
        editText.setTextKeepState(editText.getText());
        clickListener.editor.desc.postInvalidate();
    }
}
