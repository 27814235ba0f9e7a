/*
 * Routes action bar clicks for a BaseActionBarFragment: the frame, back button or title finish the
 * host activity, and any other view goes to onActionBarClick.
 */
package com.kakao.music.fragment.base;

import android.view.View;

import com.kakao.music.R;

/**
 * 프래그먼트에서 공통으로 쓸 수 있는 액션바 클릭 리스너.
 */
class ActionBarClickListener implements View.OnClickListener {
	final BaseActionBarFragment fragment;

	ActionBarClickListener(BaseActionBarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_frame:
		case R.id.back_button:
		case R.id.actionbar_title:
			fragment.finishActivity();
			break;
		default:
			fragment.onActionBarClick(v);
			break;
		}
	}
}
