/*
 * Animation listener attached in the second branch of $24's onDoubleTap. When that animation ends,
 * it checks that the context still exists and that headerOverlay's value read through ViewHelper.a
 * is still at most zero. It then runs the same animator chain on placeholderImage and
 * headerOverlay as the double tap's first branch, but passes 3500 to the last call instead of 0.
 */
package com.kakao.music.fragment;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

class MusicRoomFragment$24$1
  implements Animator.AnimatorListener
{
  final MusicRoomFragment$24 doubleTapListener;

  MusicRoomFragment$24$1(MusicRoomFragment$24 doubleTapListener)
  {
    this.doubleTapListener = doubleTapListener;
  }

  @Override
  public void onAnimationCancel(Animator animator) {}
  
  @Override
  public void onAnimationEnd(Animator animator)
  {
    if ((this.doubleTapListener.fragment.getAppContext() == null) || (ViewHelper.a(this.doubleTapListener.fragment.headerOverlay) > 0.0F)) {
      return;
    }
    // Fade the header back in after a delay
    ViewPropertyAnimator.animate(this.doubleTapListener.fragment.placeholderImage).a(1200L).e(1.0F).b(3500L);
    ViewPropertyAnimator.animate(this.doubleTapListener.fragment.headerOverlay).a(1200L).e(1.0F).b(3500L);
  }
  
  @Override
  public void onAnimationRepeat(Animator animator) {}
  
  @Override
  public void onAnimationStart(Animator animator) {}
}
