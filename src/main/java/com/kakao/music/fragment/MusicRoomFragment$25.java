/*
 * Touch listener that passes every touch event to the fragment's gestureDetector and returns the
 * detector's result as whether the event was consumed.
 */
package com.kakao.music.fragment;

import android.view.MotionEvent;
import android.view.View;

class MusicRoomFragment$25
  implements View.OnTouchListener
{
  final MusicRoomFragment fragment;

  MusicRoomFragment$25(MusicRoomFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    return this.fragment.gestureDetector.onTouchEvent(event);
  }
}
