/*
 * Binds the ItemViewPager of HomeItemViewPagerLayout through ButterKnife, with an explicit cast to
 * ItemViewPager. reset drops the reference.
 */
package com.kakao.music.home.homeitemlayout;

import android.view.View;

import butterknife.ButterKnife;

import com.kakao.music.R;
import com.kakao.music.common.layout.ItemViewPager;

public class HomeItemViewPagerLayout$$ViewInjector<T extends HomeItemViewPagerLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'pager'");
    // Fails if the view at view_pager is missing from the source.
    target.pager = finder.<ItemViewPager>castView(view, R.id.view_pager, "field 'pager'");
  }

  @Override public void reset(T target) {
    target.pager = null;
  }
}
