/*
 * Forwards touches that land on a RecyclerView but start inside a ViewPager's on-screen bounds to
 * that ViewPager. The decision is made on ACTION_DOWN and kept in contentTouched for the rest of
 * the gesture. Pager bounds are measured on first use and cached until reset() zeroes them.
 */
package app.itemtouch;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerTouchInterceptor implements RecyclerView.OnItemTouchListener
{
  public final ViewPager viewPager;
  public int viewWidth;
  public int viewHeight;
  public int originX;
  public int originY;
  public boolean contentTouched = false;

  public ViewPagerTouchInterceptor(final ViewPager viewPager) {
    this.viewPager = viewPager;
  }

  public final boolean isTouchInside(final float x, final float y) {
    if (viewPager == null || viewPager.getAdapter() == null ||
        viewPager.getAdapter().getCount() <= 0)
    {
      return false;
    }
    // A zero width marks the cache as empty, so bounds are read once and reused. Edges count as
    // inside: origin (0,300) with height 600 accepts y 900 but not 901.
    if (viewWidth <= 0) {
      final int[] location = new int[2];
      viewPager.getLocationOnScreen(location);
      originX = location[0];
      originY = location[1];
      viewWidth = viewPager.getWidth();
      viewHeight = viewPager.getHeight();
    }
    return !(x < originX || x > originX + viewWidth ||
        y < originY || y > originY + viewHeight);
  }

  public boolean isContentViewTouch() {
    return contentTouched;
  }

  @Override
  public boolean onInterceptTouchEvent(final RecyclerView recyclerView,
                                       final MotionEvent e)
  {
    try {
      if (e.getAction() == MotionEvent.ACTION_DOWN) {
        contentTouched = isTouchInside(e.getRawX(), e.getRawY());
      }
      if (contentTouched) {
        MotionEvent duplicatedEvent = MotionEvent.obtain(e);
        // Shifts the copy up by the pager's top before dispatch; returning false leaves the
        // RecyclerView handling the event too.
        duplicatedEvent.offsetLocation(0, -viewPager.getTop());
        viewPager.dispatchTouchEvent(duplicatedEvent);
        duplicatedEvent.recycle();
        return false;
      }
    }
    catch (final Exception x) {
      app.navigation.Logger2.w(x);
    }
    // Otherwise intercepts only a DOWN below the cached pager top, and only once that top is known
    // and positive.
    return (e.getAction() == MotionEvent.ACTION_DOWN && originY > 0 && originY < e.getRawY());
  }

  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    // do nothing
  }

  @Override
  public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    // do nothing
  }

  public void reset() {
    viewWidth = 0;
    viewHeight = 0;
    originX = 0;
    originY = 0;
  }
}
