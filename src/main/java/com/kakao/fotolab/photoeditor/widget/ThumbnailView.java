/*
 * Image view for a thumbnail that, when selected, draws a white 6-pixel border around its bounds
 * and pads its content by 3 pixels. A static helper splits 320 pixels between thumbnail width and
 * height in proportion to the view's sides.
 */
package com.kakao.fotolab.photoeditor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;

public class ThumbnailView extends ImageView {

    public boolean selectedState = false;
    public Paint borderPaint;

    public ThumbnailView(Context context) {
        super(context);
        setup(context);
    }

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public ThumbnailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    /**
     * Width gets its share of 320 by aspect, e.g. 1080x1920 gives 320 * 1080 / 3000 = 115.2, so
     * 115 wide and 205 high; if both sides are 0 the float division gives NaN, which casts to 0,
     * so the result is 0 by 320.
     */
    public static ImageSize calculateThumbSize(float viewWidth, float viewHeight) {
        int totalThumbSize = 320;
        int thumbWidthSize = (int) (totalThumbSize * viewWidth / (viewWidth + viewHeight));
        int thumbHeightSize = totalThumbSize - thumbWidthSize;
        return new ImageSize(thumbWidthSize, thumbHeightSize);
    }

    private void setup(Context c) {
        final int strokeWidth = 6;
        final int color = Color.WHITE;
        borderPaint = new Paint();
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setColor(color);
        // A stroke is centered on the rectangle edge, so only half of the 6 pixels, 3, falls
        // inside the view.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectedState) {
            canvas.drawRect(0,0, getWidth(), getHeight(), borderPaint);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        selectedState = selected;
        // The 3-pixel padding matches the inner half of the stroke, so the selected border does
        // not cover the image.
        final int padding = selected ? 3 : 0;
        setPadding(padding, padding, padding, padding);
        super.setSelected(selected);
    }
}
