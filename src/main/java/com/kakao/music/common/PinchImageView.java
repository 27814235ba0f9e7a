/*
 * Draws the image through baseMatrix, which fits and centres it, followed by zoomMatrix, which
 * holds the pinch, double tap and drag. fitImage resets both whenever the drawable or the view
 * size changes. Every touch event feeds both detectors. All scaling goes through zoomBy, which
 * keeps the total zoom between 1 and 3. Each change ends in applyMatrix, which shifts zoomMatrix
 * so the image stays over the view and then sets the combined matrix.
 */
package com.kakao.music.common;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image that fits the view and can be zoomed with two fingers (1x to 3x) or a double tap, and moved
 * while zoomed. Callers ask isScaleUp and getEventTouchPointerCount to leave zoom gestures to it,
 * and get single taps through the SingleTapListener.
 */
public class PinchImageView extends AppCompatImageView {

    public interface SingleTapListener {
        void onSingleTapConfirmed(MotionEvent event);
    }

    /**
     * Upper bound of zoomMatrix's scale, where 1 is the fitted size.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private SingleTapListener singleTapListener;
    /**
     * Updated on every touch event before the detectors run.
     */
    private int eventTouchPointerCount;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is needed for setImageMatrix to control the drawing; any other type
        // would ignore the matrices.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor is the change since the previous scale event, so zoomBy
                // multiplies it into the current scale.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleTapListener != null) {
                    singleTapListener.onSingleTapConfirmed(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles the zoom. At 2.5x the factor is 1 / 2.5 = 0.4, back to 1x; at 1x it is 2
                // / 1 = 2, zooming in around the tap.
                zoomBy((isScaleUp() ? 1f : DOUBLE_TAP_SCALE) / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Returning false while fitted leaves the drag unhandled, so an unzoomed image
                // never moves.
                if (!isScaleUp()) {
                    return false;
                }
                // The distances are previous point minus current, hence the negation, so the image
                // follows the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnSingleTapListener(SingleTapListener listener) {
        this.singleTapListener = listener;
    }

    /** Pointers down in the latest touch event. */
    public int getEventTouchPointerCount() {
        return eventTouchPointerCount;
    }

    /** True while the image is zoomed in beyond its fitted size. */
    public boolean isScaleUp() {
        // The 1.01 margin absorbs float rounding left after zooming back to 1x.
        return getScale() > 1.01f;
    }

    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // zoomMatrix only gets equal x and y scales plus translations, so MSCALE_X alone is the
        // zoom.
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The requested scale is clamped and turned back into a factor: at 2.5x a pinch of 1.5
        // asks for 3.75, which is clamped to 3, so the factor applied is 3 / 2.5 = 1.2.
        float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
        factor = target / getScale();
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        eventTouchPointerCount = event.getPointerCount();
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Every event is consumed so the detectors see each gesture from its ACTION_DOWN on.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Fits the image into the view, centred, and drops any zoom. */
    private void fitImage() {
        if (zoomMatrix == null) {
            // called from the super constructor for an android:src, before the fields exist
            return;
        }
        Drawable drawable = getDrawable();
        zoomMatrix.reset();
        baseMatrix.reset();
        // With no drawable, an unknown intrinsic size (-1) or a view not laid out yet, baseMatrix
        // stays identity.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Keeps the zoomed image over the view (no empty border while it is larger) and shows it. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The first pass finds where the combined matrices place the image so the correction
            // can be computed. The second pass rebuilds the matrix from the corrected zoomMatrix.
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            zoomMatrix.postTranslate(correction(rect.left, rect.right, getWidth()), correction(rect.top, rect.bottom, getHeight()));
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    private static float correction(float start, float end, int size) {
        // An image no larger than the view is centred: for a size of 1000 and an image at 0..600,
        // the shift is 200, placing it at 200..800. A larger image with its left edge at 50 is
        // moved by -50. One whose right edge is at 900 is moved by +100.
        if (end - start <= size) {
            return (size - (end - start)) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0f;
    }
}
