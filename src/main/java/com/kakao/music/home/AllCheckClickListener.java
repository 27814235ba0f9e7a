package com.kakao.music.home;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Inherits ButterKnife's debouncing, so rapid repeated taps trigger onClickAllCheck only once.
 * Serves both song-edit screens: a room album's and the room's BGM list.
 */
public final class AllCheckClickListener extends DebouncingOnClickListener {
  public final MusicroomAlbumEditSongFragment fragment;
  public final MusicroomEditSongFragment editSongFragment;

  public AllCheckClickListener(MusicroomAlbumEditSongFragment fragment) {
    this.fragment = fragment;
    this.editSongFragment = null;
  }

  public AllCheckClickListener(MusicroomEditSongFragment fragment) {
    this.fragment = null;
    this.editSongFragment = fragment;
  }

  @Override
  public void doClick(View view) {
    if (fragment != null) {
      fragment.onClickAllCheck();
    } else {
      editSongFragment.onClickAllCheck();
    }
  }
}
