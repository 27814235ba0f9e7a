/*
 * Binds HomeItemBannerLayout's image, cover view and description text to their layout ids during
 * ButterKnife.inject, and nulls them on reset. Each lookup is required, so the banner layout must
 * contain all three ids. castView checks each found view against its field's type.
 */
package com.kakao.music.home.homeitemlayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kakao.music.R;

public class HomeItemBannerLayout$$ViewInjector<T extends com.kakao.music.home.homeitemlayout.HomeItemBannerLayout> implements ButterKnife.Injector<T> {
   @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
     target.bannerImage = finder.castView((View)finder.findRequiredView(source, R.id.img_banner, "field 'bannerImage'"), R.id.img_banner, "field 'bannerImage'");
     target.bannerView = (View)finder.findRequiredView(source, R.id.img_banner_cover, "field 'bannerView'");
     target.descriptionTxt = finder.castView((View)finder.findRequiredView(source, R.id.txt_banner_description, "field 'descriptionTxt'"), R.id.txt_banner_description, "field 'descriptionTxt'");
   }
   @Override public void reset(T target) {
     target.bannerImage = null;
     target.bannerView = null;
     target.descriptionTxt = null;
   }
}
