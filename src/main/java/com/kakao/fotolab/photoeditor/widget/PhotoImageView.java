/*
 * Shows an image through a matrix and keeps a base matrix that fits the source bitmap, centered,
 * into the view. Rotation is either applied at once or animated over a 90-degree step; each frame
 * builds a fresh matrix, and only a completed animation writes its result back into the base
 * matrix. On draw, the source bitmap is painted over the image with an opacity set by the
 * intensity.
 */
package com.kakao.fotolab.photoeditor.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.photoeditor.ui.AttrIds;

import app.navigation.Logger2;

public class PhotoImageView extends ImageView {
    public static final int DEFAULT_VALUE = 0;

    /**
     * The last committed matrix; a cancelled rotation falls back to it and setImageBitmap
     * reapplies it.
     */
    public final Matrix baseMatrix;
    public Bitmap sourceBitmap;

    /**
     * At 1 or above no overlay is drawn; lower values draw the source bitmap over the image, fully
     * opaque at 0.
     */
    public float intensity;
    public final Paint overlayPaint;

    public final ValueAnimator rotateAnimator;

    public PhotoImageView(Context context) {
        this(context, null);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The final animated angle becomes the new base matrix, so later bitmaps and
                // cancels keep this rotation.
                float v = (float) ((ValueAnimator)animation).getAnimatedValue();
                Matrix m = buildRotationMatrix(v);
                baseMatrix.set(m);
                setImageMatrix(baseMatrix);

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Undoes the partial frame by showing the last committed matrix again.
                setImageMatrix(baseMatrix);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        };

        final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                Matrix m = buildRotationMatrix(v);
                setImageMatrix(m);
            }
        };

        setScaleType(ImageView.ScaleType.MATRIX);

        baseMatrix = new Matrix();

        rotateAnimator = ValueAnimator.ofFloat(0f, 1f);
        rotateAnimator.addListener(listener);
        rotateAnimator.addUpdateListener(updateListener);
        rotateAnimator.setDuration(getResources().getInteger(AttrIds.pe_editor_animTime));
        overlayPaint = new Paint();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logger2.d("draw");
        if (sourceBitmap != null && intensity < 1.0) {
            // Alpha is the inverse of intensity, e.g. 0.25 gives 0.75 * 255 = 191.25, truncated to
            // 191.
            overlayPaint.setAlpha((int)((1.0f - intensity) * 255));
            // Drawn with the same matrix as the image so the overlay lines up with it.
            canvas.drawBitmap(sourceBitmap, getImageMatrix(), overlayPaint);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        setImageMatrix(baseMatrix);
    }

    public void setIntensity(float value) {
        // Redraws only when the value changes.
        if(value != intensity) {
            intensity = value;
            invalidate();
        }
    }

    public Bitmap getSourceImageBitmap() {
        return sourceBitmap;
    }

    public void setSourceImageBitmap(Bitmap bitmap) {
        if (bitmap != sourceBitmap) {
            sourceBitmap = bitmap;

            if (sourceBitmap != null) {
                RectF viewRect = new RectF(0, 0, getWidth(), getHeight());
                RectF bitmapRect = new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
                // Uses the current view size, so the fit is only meaningful after the view has
                // been laid out.
                baseMatrix.setRectToRect(bitmapRect, viewRect, Matrix.ScaleToFit.CENTER);

                setImageMatrix(baseMatrix);
            }
        }
    }

    public void setRotation(int value, boolean animate) {
        if(sourceBitmap != null) {
            if(animate) {
                // Animates the last quarter turn ending at the target, e.g. 180 animates from 90
                // to 180 degrees.
                float[] values = {value - 90, value};

                rotateAnimator.setFloatValues(values);
                rotateAnimator.start();
            } else {
                Matrix m = buildRotationMatrix(value);
                baseMatrix.set(m);
                setImageMatrix(baseMatrix);
            }
        }
    }

    /**
     * Requires a non-null source bitmap. It rotates the bitmap bounds about the origin, fits the
     * resulting bounding box into the view with CENTER, and appends that fit to the rotation; a
     * 400x300 bitmap turned 90 degrees gives a 300-wide, 400-tall box that is then scaled and
     * centered.
     */
    public final Matrix buildRotationMatrix(float value) {
        final RectF destRect = new RectF(0, 0, getWidth(), getHeight());
        final RectF srcRect = new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        final Matrix rotateMatrix = new Matrix();

        rotateMatrix.postRotate(value);
        rotateMatrix.mapRect(srcRect);

        final Matrix destMatrix = new Matrix();
        destMatrix.setRectToRect(srcRect, destRect, Matrix.ScaleToFit.CENTER);

        rotateMatrix.postConcat(destMatrix);
        return rotateMatrix;
    }

}
