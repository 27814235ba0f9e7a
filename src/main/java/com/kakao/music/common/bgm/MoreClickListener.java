package com.kakao.music.common.bgm;

import android.view.View;

/**
 * Forwards a tap on the more button to onClickMoreBtn of the track view's listener: the large
 * SingleTrackView's TrackActionListener or TrackView's ClickCallback, whichever it was made with.
 * That one must be non-null by the time of the click.
 */
public final class MoreClickListener implements View.OnClickListener {
	private final SingleTrackView.TrackActionListener listener;
	public final TrackView.ClickCallback callback;

	public MoreClickListener(SingleTrackView.TrackActionListener listener) {
		this.listener = listener;
		this.callback = null;
	}

	public MoreClickListener(TrackView.ClickCallback callback) {
		this.listener = null;
		this.callback = callback;
	}

    @Override
    public void onClick(View v) {
    	if (callback != null) {
    		callback.onClickMoreBtn();
    	} else {
    		listener.onClickMoreBtn();
    	}
    }
}
