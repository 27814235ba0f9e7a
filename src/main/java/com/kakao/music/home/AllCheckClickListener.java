package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Inherits ButterKnife's debouncing, so rapid repeated taps trigger onClickAllCheck only once.
 */
public final class AllCheckClickListener extends DebouncingOnClickListener {
  public final MusicroomAlbumEditSongFragment fragment;

  public AllCheckClickListener(MusicroomAlbumEditSongFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickAllCheck();
  }
}
