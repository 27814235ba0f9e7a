/*
 * Forwards debounced clicks on the music room profile image to the gift detail dialog's
 * onClickMusicroomProfileImage, passing along the clicked view.
 */
package com.kakao.music.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MusicroomProfileClickListener extends DebouncingOnClickListener {
  public final GiftDetailDialogFragment fragment;

  public MusicroomProfileClickListener(GiftDetailDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickMusicroomProfileImage(view);
  }
}
