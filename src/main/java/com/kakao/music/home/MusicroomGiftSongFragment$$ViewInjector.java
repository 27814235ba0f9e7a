/*
 * Connects the action-bar title view of a gift-song detail fragment to its onClickBackBtn handler,
 * on top of the bindings the parent detail injector makes first.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.ButterKnife;

import com.kakao.music.AbstractDetailFragment$$ViewInjector;
import com.kakao.music.R;

public class MusicroomGiftSongFragment$$ViewInjector<T extends MusicroomGiftSongFragment> extends AbstractDetailFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.txt_actionbar_title, "method 'onClickBackBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickBackBtn();
        }
      });
  }

  /**
   * This class binds no fields of its own, so only the parent's bindings need clearing.
   */
  @Override public void reset(T target) {
    super.reset(target);

  }
}
