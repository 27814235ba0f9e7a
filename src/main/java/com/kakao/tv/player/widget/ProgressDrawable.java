/*
 * Draws a spinning loading indicator of two opposite arcs centred in its bounds. A view Animation
 * turns rotation from 0 to 360 degrees once per duration (700 ms by default), forever, and calls
 * invalidateSelf so draw runs each frame. Each draw also grows or shrinks the arcs' sweep by 1.5
 * degrees between 0 and 150. start and stop run the animation through the view given to the
 * constructor.
 */
package com.kakao.tv.player.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.kakao.tv.player.R;

public class ProgressDrawable extends Drawable implements Animatable {

    public final Path path;
    public final Paint paint;

    /**
     * Arc diameter: minSize when the smaller side of the bounds is at most maxSize, otherwise
     * maxSize.
     */
    public final int minSize;
    public final int maxSize;
    public final float strokeWidth;

    public int progressColor;
    /**
     * Degrees set by the animation each frame and applied as a canvas rotation around the bounds'
     * centre.
     */
    public float rotation;

    /**
     * Sweep of each arc; shrinking gives the direction of its next step.
     */
    public float sweepAngle;
    public boolean shrinking = false;

    public float arcLeft;
    public float arcTop;
    public float arcRight;
    public float arcBottom;

    public final View view;
    public final Animation animation;

    public ProgressDrawable(Context context, View view) {

        sweepAngle = 150f;
        progressColor = Color.argb(180, 255, 255, 255);

        minSize = context.getResources().getDimensionPixelSize(R.dimen.kakaotv_progress_min_width_height);
        maxSize = context.getResources().getDimensionPixelSize(R.dimen.kakaotv_progress_max_width_height);

        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.view = view;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(progressColor);
        // The stroke is 1.7 dp in pixels; strokeWidth keeps the same value to inset the arc
        // rectangle so the stroke stays inside size.
        paint.setStrokeWidth(1.7f * displayMetrics.density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        strokeWidth = 1.7f * displayMetrics.density;
        path = new Path();

        final Animation animation = new Animation() {
            @Override
            protected void applyTransformation(final float interpolatedTime, final Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                // A linear interpolator makes one full turn per cycle, and INFINITE with RESTART
                // starts each cycle again from 0.
                rotation = 360f * interpolatedTime;
                invalidateSelf();
            }
        };
        animation.setDuration(700);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        this.animation = animation;
    }

    @Override
    public void draw(final Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);

        final Rect bounds = getBounds();

        final int size;
        final int smallestAvailableWidthAndHeight = Math.min(bounds.width(), bounds.height());
        // Example: bounds 100x60 with maxSize 48 give 60 > 48, so size = maxSize. size / 2 is
        // integer division, so an odd size loses half a pixel on each side.
        if (smallestAvailableWidthAndHeight <= maxSize) {
            size = minSize;
        } else {
            size = maxSize;
        }

        arcLeft = bounds.exactCenterX() - (size / 2);
        arcTop = bounds.exactCenterY() - (size / 2);
        arcRight = bounds.exactCenterX() + (size / 2);
        arcBottom = bounds.exactCenterY() + (size / 2);

        final RectF arcRectF = new RectF(arcLeft + strokeWidth,
                arcTop + strokeWidth,
                arcRight - strokeWidth,
                arcBottom - strokeWidth);

        path.reset();

        // The sweep steps per frame, not per time, so its speed follows the frame rate: 100 draws
        // take it from 0 to 150, and 100 more back to 0.
        if (shrinking) {
            sweepAngle -= 1.5f;
            if (sweepAngle <= 0f) {
                sweepAngle = 0f;
                shrinking = false;
            }
        } else {
            sweepAngle += 1.5f;
            if (sweepAngle >= 150f) {
                sweepAngle = 150f;
                shrinking = true;
            }
        }

        // Both arcs share one sweep and start 180 degrees apart.
        path.addArc(arcRectF, 90f, sweepAngle);
        path.addArc(arcRectF, 270f, sweepAngle);

        // Save and restore keep the rotation from affecting later drawing on the same canvas.
        final int saveCount = canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        canvas.drawPath(path, paint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(final int alpha) {
    }

    @Override
    public void setColorFilter(final ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void start() {
        // reset makes the animation start again from rotation 0 when attached to the view.
        animation.reset();
        view.startAnimation(animation);
    }

    @Override
    public void stop() {
        view.clearAnimation();
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    /**
     * Also updates the paint, so the next draw uses the new colour.
     */
    public void setProgressColor(final int progressColor) {
        this.progressColor = progressColor;
        this.paint.setColor(progressColor);
    }

    public void setDuration(final long duration) {
        animation.setDuration(duration);
    }
}
