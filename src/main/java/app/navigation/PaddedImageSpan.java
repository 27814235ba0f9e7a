/*
 * Draws an image span inside text, with extra horizontal space set by padding and alignment. Both
 * draw and getSize go through resolveDrawable, which reuses a weakly held drawable and resets its
 * bounds on every call. Changes to alignment or padding therefore take effect at the next layout
 * or draw.
 */
package app.navigation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.kakao.music.util.SpannableUtils;

import java.lang.ref.WeakReference;

public class PaddedImageSpan extends ImageSpan {

    public SpannableUtils.ImageAlignment alignment = SpannableUtils.ImageAlignment.LEFT;
    public int padding = 0;

    /**
     * Held weakly, so the drawable may be collected and then reloaded through getDrawable.
     */
    public WeakReference<Drawable> cachedDrawable;

    public PaddedImageSpan(Context context, int drawable) {
        super(context, drawable);
    }

    public PaddedImageSpan(Context context, int drawable, int verticalAlignment) {
        super(context, drawable, verticalAlignment);
    }

    public final Drawable resolveDrawable() {
        // getDrawable 결과를 weakref로 cache 한다.
        Drawable drawable = null;
        if (cachedDrawable != null) {
            drawable = cachedDrawable.get();
        }

        if (drawable == null) {
            drawable = getDrawable();
            cachedDrawable = new WeakReference<>(drawable);
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Alignments other than LEFT and RIGHT leave the bounds the drawable already had.
        switch (alignment) {
            case LEFT:
                drawable.setBounds(0, 0, width, height);
                break;
            case RIGHT:
                drawable.setBounds(padding, 0, width + padding, height);
                break;
        }

        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = resolveDrawable();

        canvas.save();

        // Moves the drawable so its bottom meets the line bottom, then down by half of the image
        // height minus the text height. With height 40, ascent -30 and descent 8, the extra shift
        // is 1.
        int transY = bottom - b.getBounds().bottom;
        int drawableTextHeight = b.getIntrinsicHeight() - paint.getFontMetricsInt().descent + paint.getFontMetricsInt().ascent;
        canvas.translate(x, transY + (drawableTextHeight / 2));

        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable d = resolveDrawable();

        // Take width 20 and padding 5. LEFT gives bounds ending at 20 and returns 25, leaving the
        // gap after the image. RIGHT ends the bounds at 25 and returns 30, leaving a gap on each
        // side.
        Rect bounds = d.getBounds();

        // Copies the paint's metrics so the line keeps the text's height instead of growing to fit
        // the image.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fontMetricsInt.ascent = fmPaint.ascent;
            fontMetricsInt.descent = fmPaint.descent;
            fontMetricsInt.top = fmPaint.top;
            fontMetricsInt.bottom = fmPaint.bottom;
        }

        //패딩값을 리턴해야 padding이 적용된다.
        return bounds.right + padding;
    }

    /**
     * Sets only the alignment; the amount of space comes from setPadding.
     */
    public void setDrawablePadding(SpannableUtils.ImageAlignment alignment) {
        this.alignment = alignment;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }
}
