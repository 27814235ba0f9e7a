/*
 * Sends each debounced click to BgmEditFragment.onClickImageDelete with the view; the butterknife
 * base class drops taps arriving in quick succession.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ImageDeleteClickListener extends DebouncingOnClickListener {
  public final BgmEditFragment target;

  public ImageDeleteClickListener(BgmEditFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClickImageDelete(view);
  }
}
