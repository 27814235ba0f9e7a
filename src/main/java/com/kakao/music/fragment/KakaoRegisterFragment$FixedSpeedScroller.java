/*
 * Works as a Scroller that ignores any duration it is asked for and runs every scroll over
 * scrollDuration milliseconds. KakaoRegisterFragment.findViews uses reflection to put it in place
 * of a ViewPager's own scroller, so page changes move at a fixed speed.
 */
package com.kakao.music.fragment;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

class KakaoRegisterFragment$FixedSpeedScroller extends Scroller
{
    final KakaoRegisterFragment fragment;
    /**
     * Both startScroll overloads pass 600 ms to the base class.
     */
    private int scrollDuration = 600;

    public KakaoRegisterFragment$FixedSpeedScroller(KakaoRegisterFragment fragment, Context context, Interpolator interpolator)
    {
        super(context, interpolator);
        this.fragment = fragment;
    }

    public void startScroll(int startX, int startY, int dx, int dy, int duration)
    {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    public void startScroll(int startX, int startY, int dx, int dy)
    {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

}
