/*
 * Passes each debounced click, with its view, to BgmEditFragment.onClickAddTag; the butterknife
 * base class drops taps arriving in quick succession.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AddTagClickListener extends DebouncingOnClickListener {
  public final BgmEditFragment target;

  public AddTagClickListener(BgmEditFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClickAddTag(view);
  }
}
