/*
 * Passes clicks on a track's more button to the track action listener's onClickMoreBtn.
 */
package com.kakao.music.common.bgm;

import android.view.View;

public final class MoreButtonListener implements View.OnClickListener {

    public final SingleTrackView.TrackActionListener trackActionListener;

    public MoreButtonListener(final SingleTrackView.TrackActionListener trackActionListener) {
        super();
        this.trackActionListener = trackActionListener;
    }

    @Override
    public void onClick(View v) {
        trackActionListener.onClickMoreBtn();
    }
}
