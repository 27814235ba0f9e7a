package com.kakao.music.common.bgm;

import android.view.View;

/**
 * Forwards a tap on the large play image to onClickPlayBtn.
 */
final class PlayClickListener implements View.OnClickListener{
	private final SingleTrackView.TrackActionListener listener;
	public PlayClickListener(SingleTrackView.TrackActionListener listener) {
		this.listener = listener;
	}
	
    @Override
    public void onClick(View v) {
    	listener.onClickPlayBtn();
    }
}
