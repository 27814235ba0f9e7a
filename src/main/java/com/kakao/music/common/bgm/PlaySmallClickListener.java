/*
 * Forwards a tap on the small layout's play image to onClickPlayBtn of its TrackActionListener,
 * which must be non-null.
 */
package com.kakao.music.common.bgm;

import android.view.View;

final class PlaySmallClickListener implements View.OnClickListener{
	private final SingleTrackView.TrackActionListener listener;
	public PlaySmallClickListener(SingleTrackView.TrackActionListener listener) {
		this.listener = listener;
	}
	
    @Override
    public void onClick(View v) {
    	listener.onClickPlayBtn();
    }
}
