/*
 * Fills the two view fields of a HomeItemDiscoveryTagThemeLayout by resource id and clears them
 * again; inject has to run before bindView reads recyclerContainer or tagThemeNameTxt.
 */
package com.kakao.music.home.homeitemlayout;

import android.view.View;

import butterknife.ButterKnife;

import com.kakao.music.R;

public class HomeItemDiscoveryTagThemeLayout$$ViewInjector<T extends HomeItemDiscoveryTagThemeLayout> implements
		ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// Each lookup is required, so a missing id fails with the quoted field name in the
		// message, and castView converts the found view to the field's declared type.
		target.recyclerContainer = finder.castView((View) finder.findRequiredView(source, R.id.recyclerContainer,
				"field 'recyclerContainer'"), R.id.recyclerContainer, "field 'recyclerContainer'");
		target.tagThemeNameTxt = finder.castView((View) finder.findRequiredView(source, R.id.txt_tt_name,
				"field 'tagThemeNameTxt'"), R.id.txt_tt_name, "field 'tagThemeNameTxt'");
	}

	@Override
	public void reset(T target) {
		target.recyclerContainer = null;
		target.tagThemeNameTxt = null;
	}
}
