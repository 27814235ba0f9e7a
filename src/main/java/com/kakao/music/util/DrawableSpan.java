/*
 * Abstract text span that replaces its characters with two drawables from subclasses: getDrawable
 * for the image and getDrawableArea for the box the span occupies. draw and getSize both fetch
 * each drawable lazily and cache it behind a WeakReference. The abstract getters are called again
 * whenever a cached drawable has been collected, so subclasses may be asked more than once.
 */
package com.kakao.music.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import java.lang.ref.WeakReference;

abstract public class DrawableSpan extends ReplacementSpan {
    /**
     * Values for verticalAlignment; any other value is treated like ALIGN_BOTTOM in draw.
     */
    public static final int ALIGN_BOTTOM = 0x0000;
    public static final int ALIGN_BASELINE = 0x0001;
    public static final int ALIGN_CENTER_VERTICAL = 0x0002;

    /**
     * Weak caches shared by draw and getSize; they stay null until first use.
     */
    public WeakReference<Drawable> drawableRef;
    public WeakReference<Drawable> drawableAreaRef;
    final public int verticalAlignment;

    public abstract Drawable getDrawable();
    public abstract Drawable getDrawableArea();

    public DrawableSpan(){
        this.verticalAlignment = ALIGN_BOTTOM;
    }

    public DrawableSpan(int verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public int getVerticalAlignment() {
        return verticalAlignment;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        Drawable startDrawable = drawableRef != null ? drawableRef.get() : null;
        if (startDrawable == null) {
            startDrawable = getDrawable();
            drawableRef = new WeakReference<Drawable>(startDrawable);
        }

        Drawable periodDrawable = drawableAreaRef != null ? drawableAreaRef.get() : null;
        if (periodDrawable == null) {
            periodDrawable = getDrawableArea();
            drawableAreaRef = new WeakReference<Drawable>(periodDrawable);
        }

        canvas.save();
        if (startDrawable != null && startDrawable.getBounds() != null) {
            // With bottom alignment the drawable's bottom edge sits on the line bottom. For
            // example, bottom 40 and bounds bottom 30 give transY 10.
            int transY = bottom - startDrawable.getBounds().bottom;

            if (verticalAlignment == ALIGN_BASELINE) {
                // Baseline alignment lifts the drawable by the font's descent so that it rests on
                // the baseline.
                transY -= paint.getFontMetricsInt().descent;
            } else if (verticalAlignment == ALIGN_CENTER_VERTICAL) {
                // Centering ignores the earlier value. For example, top 0, bottom 40 and bounds
                // bottom 30 give (40 - 0 - 30) / 2 + 0 = 5.
                transY = (bottom - top - startDrawable.getBounds().bottom)/2 + top;
            }

            // Both drawables are drawn from the same translated origin, with the area drawable
            // painted over the start drawable.
            canvas.translate(x, transY);
            startDrawable.draw(canvas);

            periodDrawable.draw(canvas);

            canvas.restore();
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable startDrawable = drawableRef != null ? drawableRef.get() : null;
        if (startDrawable== null) {
            startDrawable = getDrawable();
            drawableRef = new WeakReference<Drawable>(startDrawable);
        }

        Drawable periodDrawable = drawableAreaRef != null ? drawableAreaRef.get() : null;
        if (periodDrawable == null) {
            periodDrawable = getDrawableArea();
            drawableAreaRef = new WeakReference<Drawable>(periodDrawable);
        }

        // The size is taken from the area drawable
        Rect rect = periodDrawable.getBounds();
        if (fm != null) {
            // The line's ascent becomes the area's height and its descent becomes 0, so the span
            // sits on the baseline and makes the line at least that tall. For example, bounds
            // bottom 24 gives ascent -24.
            fm.ascent = -rect.bottom;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        // The reported width is the area's right edge, measured from x = 0.
        return rect.right;
    }
}
