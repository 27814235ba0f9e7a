/*
 * Forwards a debounced click on the add-album view to the header holder's onClickAaddAlbum,
 * passing along the clicked view.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AddAlbumClickListener extends DebouncingOnClickListener {
  private final MusicroomHeaderViewHolder holder;

  public AddAlbumClickListener(MusicroomHeaderViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickAaddAlbum(view);
  }
}
