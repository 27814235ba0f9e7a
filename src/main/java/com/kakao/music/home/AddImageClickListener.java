/*
 * Hands each debounced click to BgmEditFragment.onClickAddImage; the butterknife base class drops
 * taps that arrive in quick succession.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AddImageClickListener extends DebouncingOnClickListener {
  public final BgmEditFragment target;

  public AddImageClickListener(BgmEditFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClickAddImage(view);
  }
}
