/*
 * Binds HomeItemDividerLayout's divider field to R.id.divider, failing with the field name if the
 * view is absent, and reset clears it again.
 */
package com.kakao.music.home.homeitemlayout;

import butterknife.ButterKnife;

import com.kakao.music.R;

public class HomeItemDividerLayout$$ViewInjector<T extends HomeItemDividerLayout> implements
		ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
	}

	@Override
	public void reset(T target) {
		target.divider = null;
	}
}
