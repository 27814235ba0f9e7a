/*
 * Gesture listener whose callbacks do no work: every boolean method returns true, so the detector
 * reports down, fling, scroll and single-tap-up events as handled. A touch listener that returns
 * the detector's result therefore keeps receiving the rest of each gesture.
 */
package com.kakao.music.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

class MusicRoomFragment$23
  implements GestureDetector.OnGestureListener
{
  final MusicRoomFragment fragment;

  MusicRoomFragment$23(MusicRoomFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onDown(MotionEvent event)
  {
    return true;
  }
  
  @Override
  public boolean onFling(MotionEvent firstEvent, MotionEvent secondEvent, float velocityX, float velocityY)
  {
    return true;
  }
  
  @Override
  public void onLongPress(MotionEvent event) {}
  
  @Override
  public boolean onScroll(MotionEvent firstEvent, MotionEvent secondEvent, float distanceX, float distanceY)
  {
    return true;
  }
  
  @Override
  public void onShowPress(MotionEvent event) {}
  
  @Override
  public boolean onSingleTapUp(MotionEvent event)
  {
    return true;
  }
}
