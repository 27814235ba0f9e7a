/*
 * Passes each debounced click to BgmEditFragment.onClickOgDelete; the butterknife base class drops
 * taps that arrive in quick succession.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OgDeleteClickListener extends DebouncingOnClickListener {
  public final BgmEditFragment target;

  public OgDeleteClickListener(BgmEditFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClickOgDelete(view);
  }
}
