/*
 * Forwards a tap on the share view to onClickShareBtn of the StatActionView listener it was built
 * with.
 */
package com.kakao.music.common.bgm;

import android.view.View;

final class ShareClickListener implements View.OnClickListener{
	private final StatActionView.ActionListener listener;
	public ShareClickListener(StatActionView.ActionListener listener) {
		this.listener = listener;
	}
	
    @Override
    public void onClick(View v) {
    	listener.onClickShareBtn();
    }
}
