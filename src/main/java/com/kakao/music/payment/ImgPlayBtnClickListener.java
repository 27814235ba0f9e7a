/*
 * Forwards debounced clicks on the play button image to the gift detail dialog's
 * onClickImgPlayBtn, passing along the clicked view.
 */
package com.kakao.music.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ImgPlayBtnClickListener extends DebouncingOnClickListener {
  public final GiftDetailDialogFragment fragment;

  public ImgPlayBtnClickListener(GiftDetailDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickImgPlayBtn(view);
  }
}
