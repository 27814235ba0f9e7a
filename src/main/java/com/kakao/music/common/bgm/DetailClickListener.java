/*
 * Forwards a tap on the small track layout to onClickView of the TrackActionListener it was built
 * with.
 */
package com.kakao.music.common.bgm;

import android.view.View;

final class DetailClickListener implements View.OnClickListener{
	private final SingleTrackView.TrackActionListener listener;
	public DetailClickListener(SingleTrackView.TrackActionListener listener) {
		this.listener = listener;
	}
	
    @Override
    public void onClick(View v) {
    	listener.onClickView();
    }
}
