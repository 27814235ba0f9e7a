/*
 * Keeps the crop rectangle of an image editor's crop tool in a CropInfo and turns rotate, flip,
 * reset, pan, pinch and edge-drag input into new crop states, which it reports to an
 * OverlayListener. Gestures come in start, moving and end calls. imageMoveStart and
 * overlayResizeStart snapshot state into startState and refresh the screen-to-crop matrices. Each
 * moving call rebuilds the rectangle from that snapshot with elastic overshoot, and each end call
 * clamps hard and asks for an animation. Every report first refits the view scale, then copies
 * state into lastState, so the next animation starts from the previously reported state.
 */
package com.kakao.fotolab.photoeditor.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.kakao.fotolab.photoeditor.data.ImageInfo;

import app.photo.crop.CropInfo;
import app.photoeditor.ui.AttrIds;
import app.photoeditor.ui.DimenIds;
import common.DisplayUtils;

/**
 * 자르기 도구의 자르기 영역을 지정하기 위한 위젯이다.
 */
public class CropOverlay {
    /**
     * Modes passed to the listener to say which action produced a state; pan and pinch steps both
     * go through imageMovingZooming and report MODE_MOVE_ZOOM.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_ROTATE_90 = 1;
    public static final int MODE_FLIP = 2;
    public static final int MODE_ORIENTATION = 3;
    public static final int MODE_RESIZE = 4;
    public static final int MODE_MOVE = 5;
    public static final int MODE_MOVE_ZOOM = 6;

    /**
     * The CropInfo arguments are new objects built for each call, not this overlay's own state
     * fields.
     */
    public interface OverlayListener {
        void onChange(int mode, CropInfo state);

        /**
         * notifyAnimation passes the current state, the previously reported state and the
         * gesture-start snapshot, in that order.
         */
        void onAnimation(int mode, CropInfo state, CropInfo state2, CropInfo state3);
    }

    public final OverlayListener listener;
    public ImageInfo imageInfo;

    public int viewWidth = 0;
    public int viewHeight = 0;

    /**
     * Smallest crop size in view units, set by setImageInfo from the resource minimums scaled to
     * the displayed image.
     */
    public float minCropWidth = 0;
    public float minCropHeight = 0;

    /**
     * state is the live crop, lastState is whatever was last reported, and startState is the
     * snapshot a gesture builds from, so moving and resizing offsets are totals since the gesture
     * began.
     */
    public final CropInfo state = new CropInfo();
    public final CropInfo lastState = new CropInfo();
    public final CropInfo startState = new CropInfo();

    /**
     * 디지털 좌표에서 화면 좌표로 변환
     */
    public final Matrix matrix = new Matrix();

    /**
     * 화면 좌표에서 디지털 좌표로 변환.
     */
    public final Matrix inverseMatrix = new Matrix();

    // positions
    public static final int AREA_LEFT = 0x01;
    /**
     * Horizontal areas use the low nibble and vertical areas the high nibble, each as 1, 2 or 3,
     * so subtracting 2 yields a direction of -1, 0 or +1.
     */
    public static final int AREA_CENTER_H = 0x02;
    public static final int AREA_RIGHT = 0x03;
    public static final int AREA_TOP = 0x10;
    public static final int AREA_CENTER_V = 0x20;
    public static final int AREA_BOTTOM = 0x30;

    /**
     * Dragged handle as a 0xVH code in crop orientation; set by overlayResizeStart and read by
     * overlayResizing and clampCropRect.
     */
    public int handlePosition;

    //               Bitmask : 0xVH
    //               V         H
    public static final int POSITION_TOP_LEFT = AREA_TOP | AREA_LEFT; // Vertical top | Horizontal left
    public static final int POSITION_TOP = AREA_TOP | AREA_CENTER_H;
    public static final int POSITION_TOP_RIGHT = AREA_TOP | AREA_RIGHT;
    public static final int POSITION_LEFT = AREA_CENTER_V | AREA_LEFT;
    public static final int POSITION_CENTER = AREA_CENTER_V | AREA_CENTER_H;
    public static final int POSITION_RIGHT = AREA_CENTER_V | AREA_RIGHT;
    public static final int POSITION_BOTTOM_LEFT = AREA_BOTTOM | AREA_LEFT;
    public static final int POSITION_BOTTOM = AREA_BOTTOM | AREA_CENTER_H;
    public static final int POSITION_BOTTOM_RIGHT = AREA_BOTTOM | AREA_RIGHT;

    /**
     * Moves the vertical nibble to the low bits, e.g. 0x30 >> 4 = 3.
     */
    public static final int POSITION_VERTICAL_INDEX_SHIFT = 4;

    /**
     * Damping used by rubberBand; a smaller value lets less overshoot through.
     */
    private static final float DRAG_ELASTICITY = 0.2f;

    /**
     * Static, so each constructor call overwrites these for every instance; the minimums are
     * scaled by the image-to-view factor in setImageInfo, the margins are view pixels.
     */
    public static float minWidth;
    public static float minHeight;

    public static float marginWidth;
    public static float marginHeight;

    public CropOverlay(Context context, OverlayListener listener) {
        minWidth = context.getResources().getInteger(AttrIds.pe_editor_overlay_min_width);
        minHeight = context.getResources().getInteger(AttrIds.pe_editor_overlay_min_height);
        marginWidth = context.getResources().getDimensionPixelSize(DimenIds.pe_editor_overlay_margin_width);
        marginHeight = context.getResources().getDimensionPixelSize(DimenIds.pe_editor_overlay_margin_height);

        this.listener = listener;
    }


    public void auto() {
    }

    /**
     * Reports the settled state after an animation, which also makes it lastState.
     */
    public void onAnimationEnd() {
        notifyChange(MODE_NONE);
    }

    public void setImageInfo(ImageInfo imageInfo, int w, int h) {
        this.imageInfo = imageInfo;

        state.setImageInfo(imageInfo, w, h);

        float scale;
        int exifRotation = imageInfo.getExifRotation();
        // With EXIF rotation 90 or 270 the image is shown sideways, so its height spans the view
        // width. E.g. 4000x3000 with rotation 90 in a 1000-wide view gives scale 1000/3000 ≈
        // 0.333, and a minWidth of 300 becomes 100.
        if ((exifRotation % 180) == 0) {
            scale = w / (float) imageInfo.getImageWidth();
        } else {
            scale = w / (float) imageInfo.getImageHeight();
        }
        // Capped at the view size; the width-based scale is used for both axes.
        minCropWidth = Math.min(minWidth * scale, w);
        minCropHeight = Math.min(minHeight * scale, h);

        // Reports only once a layout size exists; setLayoutSize reports in the opposite order.
        if (viewWidth != 0 || viewHeight != 0) {
            notifyChange(MODE_NONE);
        }
    }

    /**
     * flip 한다.
     */
    public void flip() {
        state.toggleFlip();

        // Reported as an animation so the listener can move from lastState to the flipped state.
        notifyAnimation(MODE_FLIP);
    }

    public void setLayoutSize(int w, int h) {
        this.viewWidth = w;
        this.viewHeight = h;

        // Mirror of setImageInfo: the first report waits until image info is also known.
        state.setViewSize(w, h);

        if (imageInfo != null) {
            notifyChange(MODE_NONE);
        }
    }

    public void reset() {
        state.reset();

        notifyChange(MODE_NONE);
    }

    public void rotate90degrees() {
        state.rotate90degrees();

        notifyAnimation(MODE_ROTATE_90);
    }

    /**
     * Returns the offset to add to an edge overshooting by distance. With enable false it is
     * -distance, undoing the overshoot fully and ignoring dimension. With enable true a damped
     * part f = dimension*(1 - 1/(|distance|*0.2/dimension + 1)) stays: distance 50 and dimension
     * 100 give f ≈ 9.09 and a result ≈ -40.91.
     */
    public static float rubberBand(float distance, float dimension, boolean enable) {
        float sign = distance < 0 ? -1 : 1;
        float f = sign * (enable && distance != 0 ? dimension * (1.0f - (1.0f / ((sign * distance * DRAG_ELASTICITY / dimension) + 1.0f))) : 0);
        float b = f - distance;
        return b;
    }

    /**
     * Must precede imageMoving: it refreshes inverseMatrix and snapshots startState, which
     * imageMovingZooming measures from.
     */
    public void imageMoveStart() {
        updateMatrices();
        startState.set(state);

        notifyChange(MODE_MOVE);
    }

    public void imageMoving(float offsetX, float offsetY) {
        // imageMovingZooming has already reported MODE_MOVE_ZOOM, so the listener gets that change
        // followed by this MODE_MOVE one.
        imageMovingZooming(offsetX, offsetY, 1.0f);

        notifyChange(MODE_MOVE);
    }

    public void imageMoveEnd() {
        RectF cropRect = state.getCropRect();
        RectF bitmapRect = state.getBitmapRect();

        // Snaps back fully: a left overhang of -10 moves the rectangle 10 right, and an axis wider
        // than the bitmap is centred on it.
        if (!bitmapRect.contains(cropRect)) {
            PointF offset = getOffsetToFit(cropRect, bitmapRect);

            float f0x = rubberBand(offset.x, 0, false);
            float f0y = rubberBand(offset.y, 0, false);

            cropRect.offset(f0x, f0y);
            state.setCropRect(cropRect);

        }

        notifyAnimation(MODE_MOVE);
    }

    /**
     * Only reports; it neither snapshots startState nor refreshes the matrices, so those must
     * already be current.
     */
    public void imageZoomStart() {
        notifyChange(MODE_MOVE_ZOOM);
    }

    /**
     * Rebuilds from startState on each call, so offsets and zoomRatio are totals since the gesture
     * began, not deltas.
     */
    public void imageMovingZooming(float offsetX, float offsetY, float zoomRatio) {
        RectF cropRectF = startState.getCropRect();

        RectF bitmapRet = state.getBitmapRect();

        //zoom
        applyZoomBounds(cropRectF, zoomRatio, true /* rubberBand */);

        // move
        float[] pts = new float[]{offsetX, offsetY};
        // Maps the screen offset through the inverse view transform (flip, rotation, view scale)
        // so the crop moves in its own orientation.
        inverseMatrix.mapPoints(pts);
        cropRectF.offset(pts[0], pts[1]);

        // snap to bound
        PointF offset = getOffsetToFit(cropRectF, bitmapRet);
        // Elastic snap: only part of any overhang is corrected, scaled by the crop's size, so the
        // crop can be dragged slightly past the bitmap mid-gesture.
        cropRectF.offset(
                rubberBand(offset.x, cropRectF.width(), true),
                rubberBand(offset.y, cropRectF.height(), true));

        state.setCropRect(cropRectF);
        updateMatrices();

        notifyChange(MODE_MOVE_ZOOM);
    }

    /**
     * Scales cropRectF about its centre after bounding the ratio. A ratio shrinking a side below
     * its minimum is raised: width 100, minCropWidth 50, ratio 0.4 gives 0.5. A side growing past
     * the bitmap is limited to its size plus, when isGesture, an elastic overshoot against half
     * that size: width 100, bitmap 150, ratio 2, no gesture gives 1.5. The upper bound is applied
     * last and wins.
     */
    public final void applyZoomBounds(RectF cropRectF, float zoomRatio, boolean isGesture) {
        RectF bitmapRect = state.getBitmapRect();
        final float cropW = cropRectF.width();
        final float cropH = cropRectF.height();
        final float newCropW = cropW * zoomRatio;
        final float newCropH = cropH * zoomRatio;
        final float imageW = bitmapRect.width();
        final float imageH = bitmapRect.height();
        float minRatio = newCropW < minCropWidth ? minCropWidth / cropW : zoomRatio;
        minRatio = Math.max(minRatio, newCropH < minCropHeight ? minCropHeight / cropH : zoomRatio);
        zoomRatio = Math.min(newCropW > imageW ?
                (rubberBand(newCropW - bitmapRect.width(), imageW / 2.0f, isGesture) + newCropW) / cropW : minRatio,
                newCropH > imageH ?
                (rubberBand(newCropH - bitmapRect.height(), imageH / 2.0f, isGesture) + newCropH) / cropH : minRatio);
        Matrix m = new Matrix();
        m.postScale(zoomRatio, zoomRatio, cropRectF.centerX(), cropRectF.centerY());
        m.mapRect(cropRectF);
    }

    /**
     * Ratio 1 without gesture removes elastic overshoot and enforces the minimum, then the settled
     * size goes into startState so the next gesture starts from it.
     */
    public void imageZoomEnd() {
        RectF cropRect = state.getCropRect();
        applyZoomBounds(cropRect, 1f, false);

        state.setCropRect(cropRect);
        float cropRectWidth = cropRect.width();
        float cropRectHeight = cropRect.height();

        startState.setCropRectSize(cropRectWidth, cropRectHeight);

        notifyAnimation(MODE_MOVE_ZOOM);
    }

    /**
     * Writes the crop state into the ImageInfo passed to setImageInfo and returns that same
     * object, so setImageInfo must come first.
     */
    public ImageInfo getImageInfoForSave() {
        state.updateImageInfo(imageInfo);
        return imageInfo;
    }

    /**
     * 현재 상태로 화면 변환 행렬과 그 역행렬을 갱신한다.
     */
    public final void updateMatrices() {
        matrix.set(DisplayUtils.getMatrix(new PointF(0, 0), state.isCropFlipH(), state.isCropFlipV(),
                state.getCropRotation(), state.getViewScale(), new PointF(0, 0)));
        // The gesture methods map screen offsets with inverseMatrix, so this must run after
        // rotation, flip or view scale change and before mapping.
        matrix.invert(inverseMatrix);
    }

    /**
     * Per-edge overhang of cropRect past clipRect: left and top are 0 or negative, right and
     * bottom 0 or positive. E.g. crop left -10 against clip left 0 gives left -10; a crop fully
     * inside gives all zeros.
     */
    public static RectF getOverflow(RectF cropRect, RectF clipRect) {
        RectF b = new RectF();
        b.left = Math.min(0, cropRect.left - clipRect.left);
        b.top = Math.min(0, cropRect.top - clipRect.top);
        b.right = Math.max(0, cropRect.right - clipRect.right);
        b.bottom = Math.max(0, cropRect.bottom - clipRect.bottom);
        return b;
    }

    /**
     * Callers negate the result through rubberBand to move the crop back inside.
     */
    public static PointF getOffsetToFit(RectF cropRect, RectF clipRect) {
        PointF offset = new PointF();

        RectF overflow = getOverflow(cropRect, clipRect);

        // A crop wider than the clip cannot fit, so the centre difference is used, which centres
        // it once negated.
        if (cropRect.width() > clipRect.width()) {
            offset.x = cropRect.centerX() - clipRect.centerX();
        } else {
            // Only one side can overhang here, because overhanging both would need a crop wider
            // than the clip.
            offset.x = overflow.left == 0 ? overflow.right : overflow.left;
        }

        if (cropRect.height() > clipRect.height()) {
            offset.y = cropRect.centerY() - clipRect.centerY();
        } else {
            offset.y = overflow.top == 0 ? overflow.bottom : overflow.top;
        }

        return offset;
    }

    /**
     * Adjusts only the dragged handle's edges: each is first kept at least the minimum size from
     * its opposite edge, then pulled back by the overflow measured beforehand, fully when
     * isGesture is false. E.g. bottom 1050 against a bitmap ending at 1000 gives overflow 50 and,
     * without gesture, bottom 1000. POSITION_CENTER matches no case and changes nothing.
     */
    public final void clampCropRect(RectF cropRectF, boolean isGesture) {
        RectF bitmapRect = state.getBitmapRect();

        RectF offsetRect = getOverflow(cropRectF, bitmapRect);

        switch (handlePosition) {
            case POSITION_TOP_LEFT:
                cropRectF.top = Math.min(cropRectF.top, cropRectF.bottom - minCropHeight);
                cropRectF.left = Math.min(cropRectF.left, cropRectF.right - minCropWidth);
                cropRectF.top = cropRectF.top + rubberBand(offsetRect.top, cropRectF.height(), isGesture);
                cropRectF.left = cropRectF.left + rubberBand(offsetRect.left, cropRectF.width(), isGesture);
                break;
            case POSITION_TOP:
                cropRectF.top = Math.min(cropRectF.top, cropRectF.bottom - minCropHeight);
                cropRectF.top = cropRectF.top + rubberBand(offsetRect.top, cropRectF.height(), isGesture);
                break;
            case POSITION_TOP_RIGHT:
                cropRectF.top = Math.min(cropRectF.top, cropRectF.bottom - minCropHeight);
                cropRectF.right = Math.max(cropRectF.right, cropRectF.left + minCropWidth);
                cropRectF.top = cropRectF.top + rubberBand(offsetRect.top, cropRectF.height(), isGesture);
                cropRectF.right = cropRectF.right + rubberBand(offsetRect.right, cropRectF.width(), isGesture);
                break;
            case POSITION_LEFT:
                cropRectF.left = Math.min(cropRectF.left, cropRectF.right - minCropWidth);
                cropRectF.left = cropRectF.left + rubberBand(offsetRect.left, cropRectF.width(), isGesture);
                break;
            case POSITION_RIGHT:
                cropRectF.right = Math.max(cropRectF.right, cropRectF.left + minCropWidth);
                cropRectF.right = cropRectF.right + rubberBand(offsetRect.right, cropRectF.width(), isGesture);
                break;
            case POSITION_BOTTOM_LEFT:
                cropRectF.bottom = Math.max(cropRectF.bottom, cropRectF.top + minCropHeight);
                cropRectF.left = Math.min(cropRectF.left, cropRectF.right - minCropWidth);
                cropRectF.bottom = cropRectF.bottom + rubberBand(offsetRect.bottom, cropRectF.height(), isGesture);
                cropRectF.left = cropRectF.left + rubberBand(offsetRect.left, cropRectF.width(), isGesture);
                break;
            case POSITION_BOTTOM:
                cropRectF.bottom = Math.max(cropRectF.bottom, cropRectF.top + minCropHeight);
                cropRectF.bottom = cropRectF.bottom + rubberBand(offsetRect.bottom, cropRectF.height(), isGesture);
                break;
            case POSITION_BOTTOM_RIGHT:
                cropRectF.bottom = Math.max(cropRectF.bottom, cropRectF.top + minCropHeight);
                cropRectF.right = Math.max(cropRectF.right, cropRectF.left + minCropWidth);
                cropRectF.bottom = cropRectF.bottom + rubberBand(offsetRect.bottom, cropRectF.height(), isGesture);
                cropRectF.right = cropRectF.right + rubberBand(offsetRect.right, cropRectF.width(), isGesture);
                break;
        }
    }

    public void overlayResizeStart(int position) {
        updateMatrices();
        startState.set(state);

        // Each nibble minus 2 gives -1, 0 or +1; mapping through inverseMatrix undoes rotation and
        // flip, and dividing by the absolute value keeps only the sign. A zero component gives
        // NaN, and (int) NaN is 0, so it stays centred.
        float[] pts = new float[]{(position & 0xF) - 2, ((position & 0xF0) >> POSITION_VERTICAL_INDEX_SHIFT) - 2};
        inverseMatrix.mapPoints(pts);
        pts[0] = pts[0] / Math.abs(pts[0]);
        pts[1] = pts[1] / Math.abs(pts[1]);

        int cx = AREA_CENTER_H + (int) pts[0];
        int cy = (AREA_CENTER_V >> POSITION_VERTICAL_INDEX_SHIFT) + (int) pts[1];
        // E.g. POSITION_TOP_LEFT 0x11 gives (-1, -1); if the mapping negates x that becomes (1,
        // -1), so cx = 3, cy = 1 and handlePosition = 0x13, top-right.
        handlePosition = (cy << POSITION_VERTICAL_INDEX_SHIFT) | cx;

        notifyChange(MODE_RESIZE);
    }

    /**
     * Offsets are mapped into crop orientation and subtracted from the startState edges chosen by
     * handlePosition, so they are totals since overlayResizeStart.
     */
    public void overlayResizing(float offsetX, float offsetY) {
        float[] offset = new float[]{offsetX, offsetY};
        inverseMatrix.mapPoints(offset);

        RectF cropRectF = startState.getCropRect();

        switch (handlePosition) {
            case POSITION_TOP_LEFT:
                cropRectF.top = cropRectF.top - offset[1];
                cropRectF.left = cropRectF.left - offset[0];
                break;
            case POSITION_TOP:
                cropRectF.top = cropRectF.top - offset[1];
                break;
            case POSITION_TOP_RIGHT:
                cropRectF.top = cropRectF.top - offset[1];
                cropRectF.right = cropRectF.right - offset[0];
                break;
            case POSITION_LEFT:
                cropRectF.left = cropRectF.left - offset[0];
                break;
            case POSITION_RIGHT:
                cropRectF.right = cropRectF.right - offset[0];
                break;
            case POSITION_BOTTOM_LEFT:
                cropRectF.bottom = cropRectF.bottom - offset[1];
                cropRectF.left = cropRectF.left - offset[0];
                break;
            case POSITION_BOTTOM:
                cropRectF.bottom = cropRectF.bottom - offset[1];
                break;
            case POSITION_BOTTOM_RIGHT:
                cropRectF.bottom = cropRectF.bottom - offset[1];
                cropRectF.right = cropRectF.right - offset[0];
                break;
            // A centre or unset handle moves no edge; the start rectangle is still clamped and
            // reported.
            default:
                break;
        }

        clampCropRect(cropRectF, true);

        state.setCropRect(cropRectF);

        notifyChange(MODE_RESIZE);
    }

    public void overlayResizeEnd() {
        final RectF cropRectF = state.getCropRect();

        // Without elasticity, any overshoot left by overlayResizing is removed before the final
        // animation.
        clampCropRect(cropRectF, false);

        state.setCropRect(cropRectF);

        notifyAnimation(MODE_RESIZE);
    }

    /**
     * Rotates the crop by its rotation to get its on-screen size, then takes the largest scale
     * fitting the view minus margins. E.g. 800x400 rotated 90 is 400x800; in 1080x1920 with
     * margins 100 and 200, scale is min(980/400, 1720/800) = 2.15.
     */
    public final void updateViewScale() {
        CropInfo state_ = this.state;
        final RectF rect = state.getCropRect();

        final Matrix m = new Matrix();
        m.postRotate(state_.getCropRotation());
        m.mapRect(rect);

        final float viewScale = Math.min((viewWidth - marginWidth) / rect.width(), (viewHeight - marginHeight) / rect.height());
        state_.setViewScale(viewScale);
    }

    public final void notifyChange(int mode) {
        updateViewScale();

        CropInfo state = new CropInfo(this.state);

        listener.onChange(mode, state);

        // Recorded after the listener call, making this the starting point of the next
        // notifyAnimation.
        this.lastState.set(this.state);
    }

    public final void notifyAnimation(int mode) {
        updateViewScale();

        CropInfo state = new CropInfo(this.state);
        CropInfo lastState = new CropInfo(this.lastState);
        CropInfo startState = new CropInfo(this.startState);

        listener.onAnimation(mode, state, lastState, startState);
        // Updated only after the listener has received the previous lastState.
        this.lastState.set(this.state);
    }
}
