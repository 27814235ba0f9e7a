package com.kakao.music.common.bgm;

import android.view.View;

/**
 * Forwards a tap on the large more button to onClickMoreBtn.
 */
final class MoreClickListener implements View.OnClickListener{
	private final SingleTrackView.TrackActionListener listener;
	public MoreClickListener(SingleTrackView.TrackActionListener listener) {
		this.listener = listener;
	}
	
    @Override
    public void onClick(View v) {
    	listener.onClickMoreBtn();
    }
}
