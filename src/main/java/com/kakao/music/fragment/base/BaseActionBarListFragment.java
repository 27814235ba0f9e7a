/*
 * Supplies the list route layout and calls ButterKnife.a on the root only after the base class has
 * built the action bar.
 */
package com.kakao.music.fragment.base;

import android.view.View;

import com.kakao.music.R;

import butterknife.ButterKnife;

public abstract class BaseActionBarListFragment extends BaseActionBarFragment {
	@Override
	public int getLayoutResId() {
		return R.layout.fragment_base_custom_list_route;
	}

	@Override
	public void findViews(View view) {
		super.findViews(view);
		ButterKnife.a(this, view);
	}
}
