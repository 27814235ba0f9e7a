/*
 * Forwards a debounced click on the song search view to the header holder's
 * onClickMusicroomMusicHeaderSongSearch, passing along the clicked view unchanged.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SongSearchClickListener extends DebouncingOnClickListener {
  private final MusicroomHeaderViewHolder holder;

  public SongSearchClickListener(MusicroomHeaderViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClickMusicroomMusicHeaderSongSearch(view);
  }
}
