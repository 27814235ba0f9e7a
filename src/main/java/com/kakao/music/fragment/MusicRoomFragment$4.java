/*
 * Drawer callback that forwards each slide offset of the navigation drawer to the fragment's
 * header title and menu views. Open, close and state changes need no action.
 */
package com.kakao.music.fragment;

import android.view.View;

import com.kakao.music.activity.base.BaseDrawerActivity;
import com.nineoldandroids.view.ViewHelper;

class MusicRoomFragment$4
  implements BaseDrawerActivity.OnSlideDrawerIconController
{
  final MusicRoomFragment fragment;

  MusicRoomFragment$4(MusicRoomFragment paramMusicRoomFragment)
  {
    this.fragment = paramMusicRoomFragment;
  }

  @Override
  public void onDrawerStateChanged(boolean paramBoolean)
  {
  }

  @Override
  public void onDrawerSlide(float paramFloat)
  {
    // The same slide offset goes to ViewHelper.a for both header views, so the two always receive
    // matching values.
    ViewHelper.a(this.fragment.headerTitleView, paramFloat);
    ViewHelper.a(this.fragment.headerMenuView, paramFloat);
  }

  @Override
  public void onDrawerClosed(View paramView)
  {
  }

  @Override
  public void onDrawerOpened(View paramView)
  {
  }
}
