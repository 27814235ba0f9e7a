/*
 * Sliding panel for the image viewer that decides touch handling from the pinch view the dialog
 * marks as current. Multi-touch and zoomed-in gestures go to the image; without a current view the
 * panel takes no touches.
 */
package com.kakao.music.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.kakao.music.common.PinchImageView;
import com.kakao.music.common.layout.SlidingUpPanelLayout;

public class ImageViewDialogSlidingUpPanelLayout extends SlidingUpPanelLayout {

    /**
     * Leaves multi-touch and zoomed-in gestures to the current pinch image view; without one the panel ignores touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (currentPinchImageView != null && (currentPinchImageView.getEventTouchPointerCount() > 1 || currentPinchImageView.isScaleUp())) {
            return false;
        }

        return currentPinchImageView != null && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Applies the same gate to direct touches as to intercepted ones, so a pinch or zoomed pan
        // never drags the panel.
        if (currentPinchImageView != null && (currentPinchImageView.getEventTouchPointerCount() > 1 || currentPinchImageView.isScaleUp())) {
            return false;
        }

        return currentPinchImageView != null && super.onTouchEvent(ev);
    }

    /**
     * Called from the dialog's page-selection handler whenever the current page's fragment exists.
     */
    public void setCurrentPinchImageView(PinchImageView pinchImageView) {
        this.currentPinchImageView = pinchImageView;
    }

    /**
     * Null until the first page is selected, which keeps the panel inert.
     */
    public PinchImageView currentPinchImageView;

    public ImageViewDialogSlidingUpPanelLayout(Context context) {
        super(context);
    }

    public ImageViewDialogSlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewDialogSlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
