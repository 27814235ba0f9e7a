package view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * What a fling driven by a differential motion (a rotary encoder or scroll wheel) asks of its
 * host: the velocity range that starts a fling, and the current velocity of the motion.
 */
public final class FlingController {

    private FlingController() {
    }

    public interface ThresholdCalculator {
        /** Fills outVelocities[0] with the minimum and [1] with the maximum fling velocity. */
        void calculateFlingVelocityThresholds(Context context, int[] outVelocities, MotionEvent event, int axis);
    }

    public interface VelocityProvider {
        float getCurrentVelocity(VelocityTracker tracker, MotionEvent event, int axis);
    }
}
