/*
 * Fills the nine view fields of HomeItemOnairLayout from their resource ids and nulls them on
 * reset. Every lookup is required, so a missing id stops injection with the field name in the
 * message.
 */
package com.kakao.music.home.homeitemlayout;

import android.view.View;

import butterknife.ButterKnife;

import com.kakao.music.R;

public class HomeItemOnairLayout$$ViewInjector<T extends HomeItemOnairLayout> implements
		ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// Fields declared as plain View (this one, playBtnView and moreView) take
		// findRequiredView's result directly; the TextView and ImageView fields go through
		// castView to reach their types.
		target.onairTopPaddingView = finder.findRequiredView(source, R.id.view_onair_line_padding_top,
				"field 'onairTopPaddingView'");
		target.trackTxt = finder.castView((View) finder.findRequiredView(source, R.id.track_name, "field 'trackTxt'"),
				R.id.track_name, "field 'trackTxt'");
		target.onairTimeTxt = finder.castView((View) finder.findRequiredView(source, R.id.onair_time, "field 'onairTimeTxt'"),
				R.id.onair_time, "field 'onairTimeTxt'");
		target.onairTimeUnitTxt = finder.castView(
				(View) finder.findRequiredView(source, R.id.onair_time_unit, "field 'onairTimeUnitTxt'"),
				R.id.onair_time_unit, "field 'onairTimeUnitTxt'");
		target.onairNow = finder.castView((View) finder.findRequiredView(source, R.id.onair_now, "field 'onairNow'"),
				R.id.onair_now, "field 'onairNow'");
		target.onairDescriptionTxt = finder.castView(
				(View) finder.findRequiredView(source, R.id.onair_description, "field 'onairDescriptionTxt'"),
				R.id.onair_description, "field 'onairDescriptionTxt'");
		target.albumImageView = finder.castView(
				(View) finder.findRequiredView(source, R.id.view_album_image, "field 'albumImageView'"),
				R.id.view_album_image, "field 'albumImageView'");
		target.playBtnView = finder.findRequiredView(source, R.id.img_play_btn, "field 'playBtnView'");
		target.moreView = finder.findRequiredView(source, R.id.layout_more, "field 'moreView'");
	}

	/**
	 * After reset, bindView would dereference null fields, so it may only run between inject and
	 * reset.
	 */
	@Override
	public void reset(T target) {
		target.onairTopPaddingView = null;
		target.trackTxt = null;
		target.onairTimeTxt = null;
		target.onairTimeUnitTxt = null;
		target.onairNow = null;
		target.onairDescriptionTxt = null;
		target.albumImageView = null;
		target.playBtnView = null;
		target.moreView = null;
	}
}
