/*
 * Binds the title TextView of HomeItemTitleLayout through ButterKnife, failing if the id is
 * absent. reset drops the reference.
 */
package com.kakao.music.home.homeitemlayout;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kakao.music.R;

public class HomeItemTitleLayout$$ViewInjector<T extends HomeItemTitleLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_home_item_title, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.txt_home_item_title, "field 'titleTxt'");
  }

  /**
   * After this, titleTxt is null until inject runs again.
   */
  @Override public void reset(T target) {
    target.titleTxt = null;
  }
}
