/*
 * Draws the crop frame over the photo: dimmed bands around the crop rectangle, a border with
 * corner brackets, and a three-by-three grid while editing. setCropInfo and setResizeAnimation map
 * a CropInfo's crop rectangle into view coordinates in cropRect, using a matrix from
 * DisplayUtils.getMatrix. onDraw paints from that rectangle under animationMatrix, which
 * setRotateAnimation sets. getTouchPosition classifies a touch against cropRect so a caller can
 * choose between resizing the frame and moving the image.
 */
package com.kakao.fotolab.photoeditor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import common.DisplayUtils;
import app.photo.crop.CropInfo;
import app.photoeditor.ui.ColorResources;
import app.photoeditor.ui.DimenIds;

public class CropOverlayView extends View {
	/**
	 * Crop rectangle in view coordinates, read by onDraw, getTouchPosition and getOverlayBottom.
	 */
	public final RectF cropRect = new RectF();
	/**
	 * Maps crop rectangles from CropInfo space to view space; it persists between calls, so
	 * setCropInfo in mode 4 reuses the last one.
	 */
	public final Matrix cropMatrix = new Matrix();
	/**
	 * Whole-canvas transform during rotate animation; setCropInfo and setResizeAnimation reset it
	 * to identity.
	 */
	public final Matrix animationMatrix = new Matrix();

	public CropInfo cropInfo;
	/**
	 * Mode 1 hides the frame and uses the rotating dim colour; modes 4, 5 and 6 use the editing
	 * dim colour and add the grid.
	 */
	public int mode = 0;

	/**
	 * Half-size of the square searched around a touch for edges; cornerTouchMargin is the
	 * half-size used for corners.
	 */
	public int touchMargin;
	public int cornerTouchMargin;

	public int cornerLength;
	public int borderThickness;
	public int cornerThickness;

	public Paint borderPaint;
    public Paint cornerPaint;
    public Paint gridPaint;
    public Paint dimPaint;
    public Paint debugPaint;

	public CropOverlayView(Context context) {
		super(context);
		setup();
	}

	public CropOverlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup();
	}

	public CropOverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	/**
	 * Rounded bottom edge of the frame in pixels, which the layout uses to place the controls
	 * below it.
	 */
	public int getOverlayBottom() {
		return Math.round(cropRect.bottom);
	}

	/**
	 * 화면 Touch한 위치를 판단한다 (이미지 내부인지, 적절한 overlay position 얻기)
	 * @return the touched position of overlay: 0 outside, 34 inside, otherwise a corner or side code
	 */
	public int getTouchPosition(float x, float y) {
		// A corner counts as hit when it lies inside this square. With a margin of 20 and a touch
		// at (105, 98), the square spans 85 to 125 by 78 to 118, so a top-left corner at (100,
		// 100) returns 17.
		RectF touchRect = new RectF(x - cornerTouchMargin, y - cornerTouchMargin, x + cornerTouchMargin, y + cornerTouchMargin);

		// position codes: tens digit in hex is the row (1 top, 2 middle, 3 bottom),
		// units digit the column (1 left, 2 center, 3 right)

		// check out corner
		if (touchRect.contains(cropRect.left, cropRect.top)) {
			return 17;
		}
		else if (touchRect.contains(cropRect.right, cropRect.top)) {
			return 19;
		}
		else if (touchRect.contains(cropRect.right, cropRect.bottom)) {
			return 51;
		}
		else if (touchRect.contains(cropRect.left, cropRect.bottom)) {
			return 49;
		}

		// The square is rebuilt only when the edge margin differs; otherwise the corner square is
		// reused.
		if (touchMargin != cornerTouchMargin) {
			touchRect.set(x - touchMargin, y - touchMargin, x + touchMargin, y + touchMargin);
		}

		// 상하좌우변 touch인 경우
		if (touchRect.intersects(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom)) {
	    	// Because the square is centred on x, this only tests whether y is within touchMargin
	    	// of the top. Edges are tried in the order top, right, bottom, left, so the first
	    	// match wins, and a touch that reaches the rectangle but no edge returns 34.
	    	if (touchRect.contains(x, cropRect.top)) {
	    		return 18;
	    	}
	    	else if (touchRect.contains(cropRect.right, y)) {
	    		return 35;
	    	}
	    	else if (touchRect.contains(x, cropRect.bottom)) {
	    		return 50;
	    	}
	    	else if (touchRect.contains(cropRect.left, y)) {
	    		return 33;
	    	} else {
				return 34;
			}
		}

		return 0;
	}

	/**
	 * Draw crop boxes and lines
	 */
    @Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (cropRect == null) return;

		float width = getWidth(), height = getHeight();

	    // The transform is applied before anything is drawn, so the bands, frame and grid turn
	    // together.
	    canvas.setMatrix(animationMatrix);

	    // Draw dimmed view
	    if (mode == 1) {
            dimPaint.setColor(getResources().getColor(ColorResources.pe_editor_dimmed_rotateing));
        } else if (mode == 4 || mode == 5 || mode == 6) {
            dimPaint.setColor(getResources().getColor(ColorResources.pe_editor_dimmed_editing));
        } else {
            dimPaint.setColor(getResources().getColor(ColorResources.pe_editor_dimmed));
        }
	    // The bands extend one view size past every edge, from -width to 2 × width, so they still
	    // cover the view when animationMatrix rotates the canvas.
	    canvas.drawRect(-width, -height, width*2, cropRect.top, dimPaint);
	    canvas.drawRect(-width, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
	    canvas.drawRect(cropRect.right, cropRect.top, width * 2, cropRect.bottom, dimPaint);
	    canvas.drawRect(-width, cropRect.bottom, width*2, height*2, dimPaint);

	    // Draw overlay bounds and corners
	    if (mode != 1 && !cropRect.isEmpty()) {
	    	// border
		    float left = cropRect.left - borderThickness;
	        // The border lies just outside cropRect. With a left edge at 100 and a thickness of 2,
	        // the left bar spans 98 to 100, so the frame never covers cropped pixels.
	        float right = cropRect.right + borderThickness;
	        float top = cropRect.top - borderThickness;
	        float bottom = cropRect.bottom + borderThickness;

            canvas.drawRect(left, top, right, top + borderThickness, borderPaint);
            canvas.drawRect(right - borderThickness, top, right, bottom, borderPaint);
            canvas.drawRect(left, bottom - borderThickness, right, bottom, borderPaint);
            canvas.drawRect(left, top, left + borderThickness, bottom, borderPaint);

            // corner
            left = cropRect.left - borderThickness - cornerThickness;
            // Corner brackets start a further cornerThickness outward, beyond the border, and each
            // is an L of two bars cornerLength long.
            right = cropRect.right + borderThickness + cornerThickness;
            top = cropRect.top - borderThickness - cornerThickness;
            bottom = cropRect.bottom + borderThickness + cornerThickness;

            // top left
            canvas.drawRect(left, top, left + cornerThickness, top + cornerLength, cornerPaint);
            canvas.drawRect(left, top, left + cornerLength, top + cornerThickness, cornerPaint);
            // top right
            canvas.drawRect(right - cornerLength, top, right, top + cornerThickness, cornerPaint);
            canvas.drawRect(right - cornerThickness, top, right, top + cornerLength, cornerPaint);
            // bottom right
            canvas.drawRect(right - cornerThickness, bottom - cornerLength, right, bottom, cornerPaint);
            canvas.drawRect(right - cornerLength, bottom - cornerThickness, right, bottom, cornerPaint);
            // bottom left
            canvas.drawRect(left, bottom - cornerThickness, left + cornerLength, bottom, cornerPaint);
            canvas.drawRect(left, bottom - cornerLength, left + cornerThickness, bottom, cornerPaint);
	    }

		// Draw 9 grids 
	    if (mode == 4 || mode == 5 || mode == 6) {
	    	// The grid lines split the rectangle into thirds. For 300 × 240 at left 50 and top 20,
	    	// they fall at x 150 and 250 and at y 100 and 180.
	    	float w = cropRect.width()/3, h = cropRect.height()/3;
		    canvas.drawLine(cropRect.left+w, cropRect.top, cropRect.left+w, cropRect.bottom, gridPaint);
		    canvas.drawLine(cropRect.left+w+w, cropRect.top, cropRect.left+w+w, cropRect.bottom, gridPaint);
		    canvas.drawLine(cropRect.left, cropRect.top+h, cropRect.right, cropRect.top+h, gridPaint);
		    canvas.drawLine(cropRect.left, cropRect.top+h+h, cropRect.right, cropRect.top+h+h, gridPaint);
	    }
	}

	/**
	 * Adjust variables, paints for density
	 */
	public void setup() {
		// Margins, lengths and thicknesses come from dimension resources as whole pixels for the
		// current density.
		touchMargin = getResources().getDimensionPixelSize(DimenIds.pe_editor_overlay_border_touch_margin);
		cornerTouchMargin = getResources().getDimensionPixelSize(DimenIds.pe_editor_overlay_corner_touch_margin_out);

		cornerLength = getResources().getDimensionPixelSize(DimenIds.pe_editor_overlay_corner_length);
		borderThickness = getResources().getDimensionPixelSize(DimenIds.pe_editor_overlay_border_thickness);
		cornerThickness = getResources().getDimensionPixelSize(DimenIds.pe_editor_overlay_corner_thickness);

		borderPaint = new Paint();
		borderPaint.setColor(getResources().getColor(ColorResources.pe_editor_overlay_border));
		borderPaint.setStyle(Paint.Style.FILL);

		cornerPaint = new Paint();
		cornerPaint.setColor(getResources().getColor(ColorResources.pe_editor_overlay_corner));
		cornerPaint.setStyle(Paint.Style.FILL);

		gridPaint = new Paint();
        gridPaint.setColor(getResources().getColor(ColorResources.pe_editor_overlay_grid));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(getResources().getDimensionPixelSize(DimenIds.pe_editor_overlay_grid_thickness));

        dimPaint = new Paint();
        dimPaint.setColor(getResources().getColor(ColorResources.pe_editor_dimmed));
        dimPaint.setStyle(Paint.Style.FILL);

        debugPaint = new Paint();
        // 0xFF × 0.2 truncates to 51, about 20% opacity.
        int alphaMask = (int)(0xFF * 0.2f);
        debugPaint.setColor(Color.argb(alphaMask, 255, 0, 0));
        debugPaint.setStyle(Paint.Style.FILL);
	}

	public void setCropInfo(int mode, CropInfo cropInfo) {
		// Returns early only when the mode and crop info are both unchanged; a null previous info
		// always updates.
		if (this.mode == mode
				&& this.cropInfo != null
				&& this.cropInfo.equals(cropInfo)) {
			return;
		}

		// A new crop info drops any rotate animation transform.
		animationMatrix.reset();
		this.mode = mode;
		this.cropInfo = cropInfo;

		// In mode 4, cropMatrix keeps its previous value and only the rectangle is remapped.
		if (this.mode != 4) {
			final PointF negativeCropCenter = this.cropInfo.getNegativeCropCenter();
			final boolean isCropFlipH = this.cropInfo.isCropFlipH();
			final boolean isCropFlipV = this.cropInfo.isCropFlipV();
			final int cropRotation = this.cropInfo.getCropRotation();
			final float viewScale = this.cropInfo.getViewScale();
			final PointF viewCenter = this.cropInfo.getViewCenter();

			final Matrix newMatrix = DisplayUtils.getMatrix(
	    			negativeCropCenter, isCropFlipH, isCropFlipV,
	    			cropRotation, viewScale, viewCenter);

			cropMatrix.set(newMatrix);
		}

		RectF newRect = cropInfo.getCropRect();
		// mapRect writes the bounding box of the transformed rectangle, so if the matrix rotates
		// by 90 degrees, the width and height swap.
		cropMatrix.mapRect(cropRect, newRect);
		invalidate();
	}

	/**
	 * The matrix comes from the first info and the rectangle from the second, so the frame shows
	 * the target rectangle in the starting view transform.
	 */
	public void setResizeAnimation(int mode, CropInfo from, CropInfo to) {
		animationMatrix.reset();
		this.mode = mode;

		final PointF negativeCropCenter = from.getNegativeCropCenter();
		final boolean isCropFlipH = from.isCropFlipH();
		final boolean isCropFlipV = from.isCropFlipV();
		final int cropRotation = from.getCropRotation();
		final float viewScale = from.getViewScale();
		final PointF viewCenter = from.getViewCenter();

		final Matrix newMatrix = DisplayUtils.getMatrix(
    			negativeCropCenter, isCropFlipH, isCropFlipV,
    			cropRotation, viewScale, viewCenter);

		cropMatrix.set(newMatrix);

		RectF newRect = to.getCropRect();
		cropMatrix.mapRect(cropRect, newRect);
		invalidate();
	}
	
    public void setRotateAnimation(int mode, Matrix matrix) {
        // Skips the redraw when the same mode and matrix are already set.
        if (this.mode == mode && animationMatrix.equals(matrix)) return;
        
        this.animationMatrix.set(matrix);
        this.mode = mode;

        invalidate();
    }
}
