/*
 * Binds the loading ProgressBar of LoadMoreLayout through ButterKnife, casting it explicitly.
 * reset drops the reference.
 */
package com.kakao.music.home.homeitemlayout;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.kakao.music.R;

public class LoadMoreLayout$$ViewInjector<T extends LoadMoreLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_progress, "field 'progressBar'");
    // Fails if the view at loading_progress is missing from the source.
    target.progressBar = finder.<ProgressBar>castView(view, R.id.loading_progress, "field 'progressBar'");
  }

  @Override public void reset(T target) {
    target.progressBar = null;
  }
}
