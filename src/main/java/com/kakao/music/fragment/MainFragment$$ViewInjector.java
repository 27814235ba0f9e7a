/*
 * Binds the fragment's pull-to-refresh layout from the content view through the given finder,
 * throwing if it is missing, and reset clears that reference again.
 */
package com.kakao.music.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tortara.android.framework.view.layout.PullToRefreshLayout;

/**
 * 기본적으로 pulldown에 대한 view inject code
 */
public class MainFragment$$ViewInjector {

	/**
	 * The view is cast without a check, so the content view must be a PullToRefreshLayout.
	 */
	public static void inject(ButterKnife.Finder finder, final MainFragment target, Object source) {
		View view;
		view = finder.findById(source, android.R.id.content);
		if (view == null) {
			throw new IllegalStateException("Required view with id '16908290' for field 'mPull2Refresh' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.pullToRefresh = (PullToRefreshLayout) view;
	}

	public static void reset(MainFragment target) {
		target.pullToRefresh = null;
	}
}
