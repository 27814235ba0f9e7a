/*
 * Lets the subclass supply the body. After the base action bar is built, the layout from
 * getCustomViewLayoutId is inflated into getCustomView, then ButterKnife.a runs and
 * onCustomViewReady is called.
 */
package com.kakao.music.fragment.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kakao.music.R;

import butterknife.ButterKnife;

public abstract class BaseActionBarViewFragment extends BaseActionBarFragment {
	@Override
	public int getLayoutResId() {
		return R.layout.fragment_base_custom_view_route;
	}

	@Override
	public void findViews(View view) {
		super.findViews(view);
		// A zero id means no body layout is added.
		if (getCustomViewLayoutId() != 0) {
			View actionBarView = LayoutInflater.from(getAppContext()).inflate(getCustomViewLayoutId(), null);
			ViewGroup parentCustomView = (ViewGroup) getCustomView();
			parentCustomView.addView(actionBarView);
		}
		ButterKnife.a(this, view);
		onCustomViewReady(view);
	}

	/**
	 * 프래그먼트의 메인 뷰를 생성하기 위한 각각의 페이지의 레이아웃리소스 아이디를 리턴한다.
	 * 
	 * @return - 레이아웃 리소스 아이디
	 */
	protected abstract int getCustomViewLayoutId();

	protected abstract void onCustomViewReady(View mainLayout);
}
