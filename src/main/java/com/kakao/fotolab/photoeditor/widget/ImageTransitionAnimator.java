/*
 * Animates transitions of the crop editor's view between an old and a new crop state, reporting
 * each frame's matrix, crop states or zoom scale to one callback supplied by the owner. start()
 * stores the old, new and frame states, works out the pivot, camera distance and scale ratio, then
 * chooses which per-frame listener drives the shared 0..1 main animator. Zoom runs on a separate
 * animator with its own fixed listeners, so it can run or be cancelled apart from the main one.
 * Per-frame listeners read the fields set by start(), so start() must run before any frame is
 * produced.
 */
package com.kakao.fotolab.photoeditor.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.PointF;

import app.photoeditor.ui.AttrIds;

import app.photo.crop.CropInfo;

import text.StringFormatter;

public class ImageTransitionAnimator {
    /**
     * Drives flip, rotate, resize and move; its update listener is swapped on every start() so
     * only the current type reacts to frames.
     */
    public final ValueAnimator mainAnimator;
    /**
     * Runs only for type 6 and reports through onZoomAnimationUpdate and onZoomAnimationEnd, never
     * through the main start/end callbacks.
     */
    public final ValueAnimator zoomAnimator;
    public final ValueAnimator.AnimatorUpdateListener flipUpdateListener;
    public final ValueAnimator.AnimatorUpdateListener rotateUpdateListener;
    public final ValueAnimator.AnimatorUpdateListener resizeUpdateListener;
    public final ValueAnimator.AnimatorUpdateListener moveUpdateListener;

    /**
     * Shared by every flip frame, so each frame saves and restores it to keep rotations from
     * piling up.
     */
    public final Camera camera;

    public CropInfo startState;
    public CropInfo endState;
    public CropInfo startFrame;
    public PointF pivot;
    public int animationType;
    /**
     * New view scale divided by old view scale; the rotate frames pass it to the interpolation as
     * the scale to move away from.
     */
    public float scaleRatio = 1.0f;

    public float startZoom = 1.0f;
    public float endZoom = 1.0f;

    public final AnimationCallback callback;

    public interface AnimationCallback {
        void onAnimationStart(int type);
        void onAnimationEnd(int type);
        void onFlipAnimationUpdate(Matrix matrix);
        void onRotateAnimationUpdate(Matrix matrix);
        void onResizeAnimationUpdate(CropInfo from, CropInfo to);
        void onMoveAnimationUpdate(CropInfo crop);
        void onZoomAnimationUpdate(float scale);
        void onZoomAnimationEnd();
    }

    public ImageTransitionAnimator(Context ctx, AnimationCallback callback) {
        // Reports start and end with the type recorded by the latest start(); Android's cancel()
        // on a running animator also calls onAnimationEnd, so a cancel still reaches
        // callback.onAnimationEnd.
        final Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ImageTransitionAnimator.this.callback.onAnimationStart(animationType);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ImageTransitionAnimator.this.callback.onAnimationEnd(animationType);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };

        final Animator.AnimatorListener zoomListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ImageTransitionAnimator.this.callback.onZoomAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };

        final ValueAnimator.AnimatorUpdateListener flipListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The 0..1 fraction becomes degrees about Y, so 0.5 gives 90 degrees, edge-on
                // halfway through the flip.
                float value = (float) animation.getAnimatedValue() * 180;

                final Matrix m = new Matrix();
                camera.save();

                camera.rotateY(value);
                camera.getMatrix(m);

                camera.restore();

                // Camera rotation happens around the origin; shifting by -pivot before and +pivot
                // after makes the flip turn about the pivot.
                m.preTranslate(-pivot.x, -pivot.y);
                m.postTranslate(pivot.x, pivot.y);
                callback.onFlipAnimationUpdate(m);
            }
        };

        final ValueAnimator.AnimatorUpdateListener rotateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The fraction of the turn is also the interpolation weight, so scale and rotation
                // move together.
                float s = StringFormatter.interpolate(scaleRatio, 1.0f, value, 1.0f);
                Matrix m = new Matrix();

                // Order matters: move the pivot to the origin, rotate by up to 90 degrees, scale,
                // then move back, so both act about the pivot.
                m.postTranslate(-pivot.x, -pivot.y);
                m.postRotate(value * 90f);
                m.postScale(s, s);
                m.postTranslate(pivot.x, pivot.y);
                callback.onRotateAnimationUpdate(m);
            }
        };

        final ValueAnimator.AnimatorUpdateListener resizeListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Two crops are built each frame, one from the old frame and one from the old
                // state, both heading to the same end state.
                CropInfo from = new CropInfo(startFrame);
                CropInfo to = new CropInfo(startState);

                from.interpolated(startFrame, endState, value);
                to.interpolated(startState, endState, value);

                callback.onResizeAnimationUpdate(from, to);
            }
        };

        final ValueAnimator.AnimatorUpdateListener moveListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                CropInfo crop = new CropInfo(startState);
                crop.interpolated(startState, endState, value);
                callback.onMoveAnimationUpdate(crop);
            }
        };

        final ValueAnimator.AnimatorUpdateListener zoomUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The same fraction maps the zoom between the two view scales recorded by start()
                // for type 6.
                value = StringFormatter.interpolate(endZoom, startZoom, value, startZoom);
                callback.onZoomAnimationUpdate(value);
            }
        };

        this.callback = callback;
        // Both animators share the duration read from resources.
        int animationTime = ctx.getResources().getInteger(AttrIds.pe_editor_animTime);

        mainAnimator = ValueAnimator.ofFloat(0f, 1f);
        mainAnimator.setDuration(animationTime);
        mainAnimator.addListener(listener);

        zoomAnimator = ValueAnimator.ofFloat(0f, 1f);
        zoomAnimator.addListener(zoomListener);
        zoomAnimator.addUpdateListener(zoomUpdateListener);
        zoomAnimator.setDuration(animationTime);

        flipUpdateListener = flipListener;
        rotateUpdateListener = rotateListener;
        resizeUpdateListener = resizeListener;
        moveUpdateListener = moveListener;

        camera = new Camera();
    }

    public void cancel() {
        cancel(true);
    }

    public void cancel(boolean withZoom) {
        mainAnimator.cancel();

        if(withZoom) {
            zoomAnimator.cancel();
        }
    }

    public void start(int type, CropInfo newState, CropInfo oldState, CropInfo frameOldState) {
        animationType = type;
        endState = newState;
        startState = oldState;
        startFrame = frameOldState;
        // Every matrix frame pivots on the new state's view center.
        pivot = newState.getViewCenter();

        // Camera distance follows the pivot, so a pivot x of 540 gives -54.
        float l = -pivot.x / 10f;
        camera.setLocation(0, 0, l);

        float new_s = newState.getViewScale();
        float cur_s = oldState.getViewScale();

        // The old scale is the divisor, e.g. a new scale of 1.5 over an old one of 2.0 gives 0.75.
        scaleRatio = new_s / cur_s;

        // Without this, listeners from earlier starts would keep firing alongside the new one on
        // the reused animator.
        mainAnimator.removeAllUpdateListeners();

        // 2: flip, 1: rotate, 4: resize, 5: move, 6: zoom
        if(type == 2) {
            mainAnimator.addUpdateListener(flipUpdateListener);
        } else if(type == 1) {
            mainAnimator.addUpdateListener(rotateUpdateListener);
        } else if(type == 4) {
            mainAnimator.addUpdateListener(resizeUpdateListener);
        } else if(type == 5) {
            mainAnimator.addUpdateListener(moveUpdateListener);
        } else if(type == 6) {
            startZoom = oldState.getViewScale();
            endZoom = newState.getViewScale();
            zoomAnimator.start();
            return;
        } else {
            // Other types only fire the start and end callbacks, without animating
            mainAnimator.start();
            mainAnimator.cancel();
            return;
        }

        mainAnimator.start();
    }
}
