/*
 * Forwards a debounced click on the album layout to the header holder's onClickAlbumLayout,
 * passing along the clicked view unchanged.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AlbumLayoutClickListener extends DebouncingOnClickListener {
  private final MusicroomHeaderViewHolder holder;

  public AlbumLayoutClickListener(MusicroomHeaderViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickAlbumLayout(view);
  }
}
