/*
 * Forwards a tap on the small layout's more button to onClickMoreBtn of its TrackActionListener,
 * which must be non-null.
 */
package com.kakao.music.common.bgm;

import android.view.View;

final class MoreSmallClickListener implements View.OnClickListener{
	private final SingleTrackView.TrackActionListener listener;
	public MoreSmallClickListener(SingleTrackView.TrackActionListener listener) {
		this.listener = listener;
	}
	
    @Override
    public void onClick(View v) {
    	listener.onClickMoreBtn();
    }
}
