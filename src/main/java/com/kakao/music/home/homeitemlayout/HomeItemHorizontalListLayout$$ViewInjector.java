/*
 * Binds HomeItemHorizontalListLayout's recyclerContainer to R.id.recyclerContainer, required and
 * cast to its field type, and reset sets it back to null.
 */
package com.kakao.music.home.homeitemlayout;

import android.view.View;

import butterknife.ButterKnife;

import com.kakao.music.R;

public class HomeItemHorizontalListLayout$$ViewInjector<T extends HomeItemHorizontalListLayout> implements
		ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		target.recyclerContainer = finder.castView((View) finder.findRequiredView(source, R.id.recyclerContainer,
				"field 'recyclerContainer'"), R.id.recyclerContainer, "field 'recyclerContainer'");
	}

	@Override
	public void reset(T target) {
		target.recyclerContainer = null;
	}
}
