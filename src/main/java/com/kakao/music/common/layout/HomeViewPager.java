/*
 * ViewPager for the home screen that leaves horizontal drags to scrollable children and absorbs
 * certain exceptions from the base touch handling.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.ViewCompat;

import app.navigation.Logger2;

import com.kakao.music.util.CommonUtils;

 public class HomeViewPager extends BaseViewPager {

  public HomeViewPager(Context context) {
    super(context);
  }

  public HomeViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  // Horizontally scrolling children keep their own swipes instead of the pager
  @Override
  public final boolean canScroll(View view, boolean checkV, int dx, int x, int y) {
    // view != this stops the pager itself, which is a ViewPager, from matching. Matched types
    // count as scrollable in every direction, even at the ends of their scroll range.
    if (view != this && (view instanceof HorizontalScrollView || view instanceof HomeItemRecyclerContainer || view instanceof ViewPager)) {
      return true;
    }

    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      int scrollX = view.getScrollX();
      int scrollY = view.getScrollY();
      int count = group.getChildCount();
      // Walks the children from last to first, so the top-most child is checked first. The touch
      // point is moved into each child's coordinates before recursing with checkV true.
      for (int i = count - 1; i >= 0; i--) {
        View child = group.getChildAt(i);
        if (child.getVisibility() == GONE) {
          continue;
        }
        if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight() && y + scrollY >= child.getTop() &&
            y + scrollY < child.getBottom() && canScroll(child, true, dx, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
          return true;
        }
      }
    }

    // The negated dx asks whether the view can move its content against the direction of the
    // finger.
    return checkV && ViewCompat.canScrollHorizontally(view, -dx);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Below ICS the pager neither intercepts nor handles touches. IllegalArgumentException and
    // ArrayIndexOutOfBoundsException from the base handler are logged and the event is reported as
    // not consumed.
    if (CommonUtils.isOverICS()) {
      try {
        return super.onInterceptTouchEvent(ev);
      } catch (IllegalArgumentException e) {
        Logger2.error(e.toString());
        return false;
      } catch (ArrayIndexOutOfBoundsException e) {
        Logger2.error(e.toString());
        return false;
      }
    } else {
      return false;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (CommonUtils.isOverICS()) {
      try {
        return super.onTouchEvent(ev);

      } catch (IllegalArgumentException e) {
        Logger2.error(e.toString());
        return false;
      } catch (ArrayIndexOutOfBoundsException e) {
        Logger2.error(e.toString());
        return false;
      }
    } else {
      return false;
    }
  }
}
