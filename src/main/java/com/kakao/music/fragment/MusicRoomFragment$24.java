/*
 * Double tap handler for the profile header. A double tap reads headerOverlay through
 * ViewHelper.a: at most zero runs the animator chain with 1.0 on placeholderImage and
 * headerOverlay, and any other value runs it with 0.0. Only the 0.0 case attaches the $24$1
 * listener that queues the delayed reverse. A confirmed single tap opens the purchase dialog once
 * the profile JSON is present, and every callback returns true.
 */
package com.kakao.music.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

class MusicRoomFragment$24
  implements GestureDetector.OnDoubleTapListener
{
  final MusicRoomFragment fragment;

  MusicRoomFragment$24(MusicRoomFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onDoubleTap(MotionEvent event)
  {
    if (ViewHelper.a(this.fragment.headerOverlay) <= 0.0F)
    {
      ViewPropertyAnimator.animate(this.fragment.placeholderImage).a(1200L).e(1.0F).b(0L);
      ViewPropertyAnimator.animate(this.fragment.headerOverlay).a(1200L).e(1.0F).b(0L);
    }
    else
    {
      ViewPropertyAnimator.animate(this.fragment.placeholderImage).a(1200L).e(0.0F).b(0L);
      ViewPropertyAnimator.animate(this.fragment.headerOverlay).a(1200L).e(0.0F).b(0L).setListener(new MusicRoomFragment$24$1(this));
    }
    return true;
  }
  
  @Override
  public boolean onDoubleTapEvent(MotionEvent event)
  {
    return true;
  }
  
  @Override
  public boolean onSingleTapConfirmed(MotionEvent event)
  {
    if (this.fragment.getProfileJson() != null) {
      this.fragment.showPurchaseDialog();
    }
    return true;
  }
}
