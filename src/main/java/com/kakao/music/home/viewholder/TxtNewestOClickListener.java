/*
 * Click listener for the txt_newest_o view that forwards each click to the holder's
 * onClickTxtNewestO. ButterKnife's debouncing base drops clicks that come too soon after another.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TxtNewestOClickListener extends DebouncingOnClickListener {
  public final StoreNewestTitleViewHolder holder;

  public TxtNewestOClickListener(StoreNewestTitleViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickTxtNewestO();
  }
}
