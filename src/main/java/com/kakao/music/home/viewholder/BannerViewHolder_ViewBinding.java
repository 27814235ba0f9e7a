/*
 * Stores the BannerView with id view_banner in the holder's bannerView field, failing with an
 * exception if the view is missing or of another type. unbind nulls the field, and a second unbind
 * throws IllegalStateException.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.BannerView;

public class BannerViewHolder_ViewBinding implements Unbinder {
  public BannerViewHolder target;

  public BannerViewHolder_ViewBinding(BannerViewHolder target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.view_banner, "field 'bannerView'", BannerView.class);
  }

  @Override
  public void unbind() {
    BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
  }
}
