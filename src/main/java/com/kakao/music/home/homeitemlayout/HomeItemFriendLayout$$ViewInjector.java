/*
 * Wires HomeItemFriendLayout's six view fields to their layout ids and clears them on reset. Every
 * lookup is required, so the inflated layout must contain all six ids.
 */
package com.kakao.music.home.homeitemlayout;

import android.view.View;

import butterknife.ButterKnife;

import com.kakao.music.R;

public class HomeItemFriendLayout$$ViewInjector<T extends HomeItemFriendLayout> implements
		ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		target.nickNameTxt = finder.castView((View) finder.findRequiredView(source, R.id.txt_name,
				"field 'nickNameTxt'"), R.id.txt_name, "field 'nickNameTxt'");
		// profileCircleLayout is cast to RoundedImageView and the other fields to ImageView or
		// TextView, matching their declared types; a view of the wrong class fails in castView
		// with this field name.
		target.profileCircleLayout = finder.castView((View) finder.findRequiredView(source,
				R.id.layout_circle_profile, "field 'profileCircleLayout'"), R.id.layout_circle_profile,
				"field 'profileCircleLayout'");
		target.notiImg = finder.castView((View) finder.findRequiredView(source, R.id.layout_circle_profile_noti,
				"field 'notiImg'"), R.id.layout_circle_profile_noti, "field 'notiImg'");
		target.followImg = finder.castView((View) finder.findRequiredView(source, R.id.img_follow, "field 'followImg'"),
				R.id.img_follow, "field 'followImg'");
		target.bgmTrackCount = finder.castView(
				(View) finder.findRequiredView(source, R.id.txt_bgm_track_count, "field 'bgmTrackCount'"),
				R.id.txt_bgm_track_count, "field 'bgmTrackCount'");
		target.bgmTrackDescription = finder.castView(
				(View) finder.findRequiredView(source, R.id.txt_bgm_track_description, "field 'bgmTrackDescription'"),
				R.id.txt_bgm_track_description, "field 'bgmTrackDescription'");
	}

	/**
	 * Nulls every field so the layout no longer holds its views; bindView must not run after
	 * reset.
	 */
	@Override
	public void reset(T target) {
		target.nickNameTxt = null;
		target.profileCircleLayout = null;
		target.notiImg = null;
		target.followImg = null;
		target.bgmTrackCount = null;
		target.bgmTrackDescription = null;
	}
}
