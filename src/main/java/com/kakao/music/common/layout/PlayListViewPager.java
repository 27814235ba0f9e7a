/*
 * Adds a lock to BaseViewPager that both touch hooks check before handing the event on, so
 * setPagerLock(true) stops swipes from changing the page and the page stays where it is.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager of the play lists. While locked (edit mode) swipes do not change the page.
 */
public class PlayListViewPager extends BaseViewPager {
    public boolean pagerLock;

    public PlayListViewPager(Context context) {
        super(context);
    }

    public PlayListViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagerLock(boolean lock) {
        this.pagerLock = lock;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Locked, this returns false without calling ViewPager, so children keep every touch and
        // the pager tracks no swipe.
        return !pagerLock && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !pagerLock && super.onTouchEvent(ev);
    }
}
