/*
 * Forwards a tap on the comment view to onClickCommentBtn of the StatActionView listener it was
 * built with.
 */
package com.kakao.music.common.bgm;

import android.view.View;

final class CommentClickListener implements View.OnClickListener{
	private final StatActionView.ActionListener listener;
	public CommentClickListener(StatActionView.ActionListener listener) {
		this.listener = listener;
	}
	
    @Override
    public void onClick(View v) {
    	listener.onClickCommentBtn();
    }
}
