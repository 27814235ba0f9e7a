/*
 * Forwards a tap on the wish view to onClickWishBtn of the StatActionView listener it was built
 * with.
 */
package com.kakao.music.common.bgm;

import android.view.View;

final class WishClickListener implements View.OnClickListener{
	private final StatActionView.ActionListener listener;
	public WishClickListener(StatActionView.ActionListener listener) {
		this.listener = listener;
	}
	
    @Override
    public void onClick(View v) {
    	listener.onClickWishBtn();
    }
}
