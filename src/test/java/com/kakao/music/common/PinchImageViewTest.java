/*
 * Drives a PinchImageView, laid out at 400x400 and holding a 200x100 bitmap, through synthetic
 * taps under Robolectric. Two quick taps should toggle the zoomed state, while a lone tap should
 * reach the single-tap listener only after the double-tap wait has passed. The tap helper feeds a
 * DOWN/UP pair straight into onTouchEvent. It then advances the paused main looper so that delayed
 * gesture callbacks can run.
 */
package com.kakao.music.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinchImageViewTest {

    /**
     * Both events share one downTime, so the view sees them as one gesture, and the UP is stamped
     * 50 ms after the DOWN.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The 100 ms of looper time lets posted callbacks run. It stays short enough that two
        // calls in a row still count as a double tap, as the assertions that follow them require.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void aDoubleTapZoomsInAndOutAndASingleTapReachesTheListener() {
        PinchImageView view = new PinchImageView(RuntimeEnvironment.getApplication());
        view.setImageDrawable(new BitmapDrawable(view.getResources(), Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        List<String> taps = new ArrayList<>();
        view.setOnSingleTapListener(event -> taps.add("tap"));

        assertFalse(view.isScaleUp());
        tap(view, 200, 200);
        tap(view, 200, 200);
        assertTrue(view.isScaleUp());
        // After single-finger taps, the view is expected to report one pointer.
        assertEquals(1, view.getEventTouchPointerCount());
        // A full second passes, so any pending single-tap confirmation would have fired; a double
        // tap must deliver none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, taps.size());

        tap(view, 200, 200);
        tap(view, 200, 200);
        assertFalse(view.isScaleUp());

        // This tap has no second tap after it, so once the wait passes the listener is called
        // exactly once.
        tap(view, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, taps.size());
    }
}
