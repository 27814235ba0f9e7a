/*
 * Binds the description TextView of TextItemLayout through ButterKnife, failing if the id is
 * absent. reset drops the reference.
 */
package com.kakao.music.home.homeitemlayout;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kakao.music.R;

public class TextItemLayout$$ViewInjector<T extends TextItemLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_description, "field 'descriptionTxt'");
    target.descriptionTxt = finder.castView(view, R.id.txt_description, "field 'descriptionTxt'");
  }

  /**
   * After this, descriptionTxt is null until inject runs again.
   */
  @Override public void reset(T target) {
    target.descriptionTxt = null;
  }
}
