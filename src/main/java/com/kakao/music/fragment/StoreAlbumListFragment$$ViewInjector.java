/*
 * Connects StoreAlbumListFragment's bannerView field to the view found under a fixed id in source,
 * and clears that field again on reset.
 */
package com.kakao.music.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

public class StoreAlbumListFragment$$ViewInjector {
  public static void inject(Finder finder, final com.kakao.music.fragment.StoreAlbumListFragment target, Object source) {
    View view;
    view = finder.a(source, 2131099993);
    // A null result fails binding with IllegalStateException rather than leaving the field null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099993' for field 'mBannerView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bannerView = (ImageView) view;
  }

  public static void reset(com.kakao.music.fragment.StoreAlbumListFragment target) {
    target.bannerView = null;
  }
}
