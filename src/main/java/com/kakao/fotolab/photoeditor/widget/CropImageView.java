/*
 * Shows the photo being cropped through two matrices. imageMatrix is rebuilt from a CropInfo by
 * DisplayUtils.getMatrix and set as the view's image matrix. animationMatrix is applied to the
 * whole canvas in onDraw during rotate and flip transitions. The setters record a mode, reset or
 * replace animationMatrix, and those given crop info or a scale recompute imageMatrix.
 */
package com.kakao.fotolab.photoeditor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;

import common.DisplayUtils;
import app.photo.crop.CropInfo;

public class CropImageView extends ImageView {
	public CropInfo cropInfo;
	public int mode = 0;

	public final Matrix imageMatrix = new Matrix();
	public final Matrix animationMatrix = new Matrix();

	/**
	 * -1 means no zoom animation is running, so applyCropInfo takes the scale from the CropInfo
	 * instead.
	 */
	public float viewScale = -1.0f;

	public CropImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.MATRIX);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public CropImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public final void applyCropInfo(CropInfo cropInfo) {
		PointF negativeCropCenter = cropInfo.getNegativeCropCenter();
		boolean isCropFlipH = cropInfo.isCropFlipH();
		boolean isCropFlipV = cropInfo.isCropFlipV();
		int cropRotation = cropInfo.getCropRotation();
		float viewScale = this.viewScale;
	    if (viewScale == -1.0f) {
	    	viewScale = cropInfo.getViewScale();
	    }
		PointF viewCenter = cropInfo.getViewCenter();

		Matrix newMatrix = DisplayUtils.getMatrix(negativeCropCenter,
				isCropFlipH, isCropFlipV,
				cropRotation, viewScale, viewCenter);

		// Only the field changes here; callers must still call setImageMatrix for the view to use
		// it.
		imageMatrix.set(newMatrix);
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
	    // Replaces the canvas matrix, so the reset identity matrix leaves only the image matrix in
	    // effect.
	    canvas.setMatrix(animationMatrix);
	    super.onDraw(canvas);
	}

	public void setCropInfo(int mode, CropInfo cropInfo) {
		// Skips work when neither the mode nor the crop info changed; a null previous info always
		// updates.
		if (this.mode != mode
				|| this.cropInfo == null
				|| !this.cropInfo.equals(cropInfo)) {
			this.mode = mode;
			this.cropInfo = cropInfo;
			animationMatrix.reset();

			// In mode 4 the previous image matrix is kept, and resize frames arrive through
			// setAnimationCropInfo instead.
			if (this.mode != 4) {
				applyCropInfo(this.cropInfo);
				setImageMatrix(imageMatrix);
			}
		}
	}

    public void setAnimationMatrix(int mode, Matrix matrix) {
        if (this.mode == mode && animationMatrix.equals(matrix)) return;
        
        this.mode = mode;
        this.animationMatrix.set(matrix);
        invalidate();
    }

	public void setAnimationCropInfo(int mode, CropInfo cropInfo) {
		this.mode = mode;
		this.cropInfo = cropInfo;
        this.animationMatrix.reset();

        applyCropInfo(this.cropInfo); 
        setImageMatrix(imageMatrix);
	}

	public void setZoomAnimation(float scale) {
	    // Relies on cropInfo having been set by an earlier call, because applyCropInfo reads it.
	    if (viewScale == scale) return;
	    
        this.animationMatrix.reset();
	    this.viewScale = scale;
	    
        applyCropInfo(this.cropInfo); 
        setImageMatrix(imageMatrix);
	}
}
