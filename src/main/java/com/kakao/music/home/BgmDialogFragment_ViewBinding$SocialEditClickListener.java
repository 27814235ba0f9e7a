/*
 * Debounced click listener that forwards a tap on its view to the fragment's onClickSocialEdit and
 * ignores the view passed in.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BgmDialogFragment_ViewBinding$SocialEditClickListener extends DebouncingOnClickListener {
  public final BgmDialogFragment fragment;

  public BgmDialogFragment_ViewBinding$SocialEditClickListener(BgmDialogFragment sender) {
    fragment = sender;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickSocialEdit();
  }
}
