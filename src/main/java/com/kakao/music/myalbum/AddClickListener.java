package com.kakao.music.myalbum;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
* A {@linkplain butterknife.internal.DebouncingOnClickListener debouncing} {@linkplain
* android.view.View.OnClickListener click listener} which forwards calls to a method taking no
* arguments.
*/
public final class AddClickListener extends DebouncingOnClickListener {
  public final MyAlbumAddDialogFragment fragment;

  public AddClickListener(MyAlbumAddDialogFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Runs only after the debounce check passes, so quick repeated taps post the event once.
   */
  @Override
  public void doClick(View p0) {
    fragment.onClickAdd();
  }
}
