/*
 * Forwards a click on the guide's close view to onClickClose; the DebouncingOnClickListener base
 * filters out rapid repeat clicks.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MusicroomGuideFragment_ViewBinding$CloseClickListener extends DebouncingOnClickListener {
  public final MusicroomGuideFragment fragment;

  public MusicroomGuideFragment_ViewBinding$CloseClickListener(MusicroomGuideFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickClose(view);
  }
}
