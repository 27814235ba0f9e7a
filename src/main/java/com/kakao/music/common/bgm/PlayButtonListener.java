/*
 * Passes clicks on a track's play image to the track action listener's onClickPlayBtn.
 */
package com.kakao.music.common.bgm;

import android.view.View;

public final class PlayButtonListener implements View.OnClickListener {

    public final SingleTrackView.TrackActionListener trackActionListener;

    public PlayButtonListener(final SingleTrackView.TrackActionListener trackActionListener) {
        super();
        this.trackActionListener = trackActionListener;
    }

    @Override
    public void onClick(View v) {
        trackActionListener.onClickPlayBtn();
    }
}
