/*
 * Draws a rounded tag box with a fill and a border, then only the digits of its text, plus an HD
 * or plus badge bitmap when the text ends with "HD" or "+". updateTextMetrics derives the digits,
 * text width and text height; setTextSize, setTypeface and setTagMaxLength call it. onMeasure
 * sizes the view from those metrics, onSizeChanged places the border rectangle, and onDraw paints
 * using the shared paint and the selected state. Text size and typeface should be set before
 * layout, or the measured size reflects zero metrics. Clicks reach the listener only when the tag
 * is clickable and not selected.
 */
package com.kakao.tv.player.widget.tag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.kakao.tv.player.R;
import com.kakao.tv.player.utils.AccessibilityUtils;

/**
 * 태그 뷰
 */
public class TagView extends View implements View.OnClickListener {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final String text;
    public final RectF bounds = new RectF();
    public float borderWidth;
    public int horizontalPadding;
    public int verticalPadding;
    public float textSize;
    public float borderRadius;
    public int tagTextColor;
    public int textSelectedColor;
    public int tagBorderColor;
    public int tagBackgroundColor;
    public float textWidth;
    public float textHeight;
    public float bdDistance;
    public Typeface typeface;
    public boolean isPlus;
    public boolean isViewClickable;
    public OnTagClickListener onTagClickListener;
    public String digits;
    public boolean isHd;

    public TagView(Context context, final String text) {
        super(context);
        // A null text becomes empty, so the suffix checks and the digit stripping below always
        // have a string to work on.
        this.text = text == null ? "" : text;
        // The HD suffix is checked first, so a text ending in "HD" never sets isPlus; "1080HD"
        // gives isHd, "720+" gives isPlus.
        if (this.text.endsWith("HD")) {
            isHd = true;
        } else if (this.text.endsWith("+")){
            isPlus = true;
        }
        setOnClickListener(this);
        setBackgroundResource(R.drawable.selector_default_button);
    }

    /**
     * Strips every non-digit, so "1080HD" becomes "1080". The height is descent minus ascent, the
     * full line height because ascent is negative. The width measures the digits only, not any
     * badge. Both use the current typeface and text size, so the last setter to run recomputes
     * with both values.
     */
    public final void updateTextMetrics() {
        if (!TextUtils.isEmpty(text)) {
            digits = text.replaceAll("[^0-9]", "");
        } else {
            digits = "";
        }
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        final Paint.FontMetrics fm = paint.getFontMetrics();
        textHeight = fm.descent - fm.ascent;
        textWidth = paint.measureText(digits);
    }

    public boolean getIsViewClickable() {
        return isViewClickable;
    }

    public String getText() {
        return text;
    }

    public int getTextSelectedColor() {
        return textSelectedColor;
    }

    @Override
    public void onClick(View v) {
        // Re-clicking a selected tag does nothing. The view's tag must hold an Integer index,
        // which is unboxed to int for the listener.
        if (isViewClickable && onTagClickListener != null && !isSelected()) {
            onTagClickListener.onTagClick((Integer) getTag(), getText());
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The fill and the border share one Paint, so each pass resets its style and colour before
        // drawing the same rounded bounds.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(tagBackgroundColor);
        final float radius = borderRadius;
        canvas.drawRoundRect(bounds, radius, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(tagBorderColor);
        canvas.drawRoundRect(bounds, radius, radius, paint);

        paint.setStyle(Paint.Style.FILL);
        final int textColor = isSelected() ? textSelectedColor : tagTextColor;
        paint.setColor(textColor);

        // This starts with the digits centred; getWidth() / 2 is integer division, so a width of
        // 101 gives 50.
        float digitsX = getWidth() / 2 - textWidth / 2;
        // The badge sits to the right of the digits, and the digits shift left by half the badge
        // width so the pair stays centred. With width 100, textWidth 40 and a 20px badge, the
        // badge is drawn at x = 60 and the digits at 50 - 20 - 10 = 20, so the group spans 20 to
        // 80. The badge top is textHeight / 2, not tied to the view height.
        if (isHd || isPlus) {
            if (isSelected()) {
                Bitmap bitmap;
                if (isHd) {
                    // The selected state picks the "_on" artwork. The bitmap is decoded on every
                    // draw.
                    bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.img_hd_on);
                    canvas.drawBitmap(bitmap, (getWidth() + textWidth - bitmap.getWidth()) / 2, textHeight / 2, bitmapPaint);
                } else {
                    bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.img_plus_on);
                    canvas.drawBitmap(bitmap, (getWidth() + textWidth - bitmap.getWidth()) / 2, textHeight /  2, bitmapPaint);
                }
                digitsX -= bitmap.getWidth() / 2;
                // The bitmap is used only for this draw, so it is recycled right after its width
                // has been read.
                bitmap.recycle();
            } else {
                Bitmap bitmap;
                if (isHd) {
                    bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.img_hd);
                    canvas.drawBitmap(bitmap, (getWidth() + textWidth - bitmap.getWidth()) / 2, textHeight / 2, bitmapPaint);
                } else {
                    bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.img_plus);
                    canvas.drawBitmap(bitmap, (getWidth() + textWidth - bitmap.getWidth()) / 2, textHeight / 2, bitmapPaint);
                }
                digitsX -= bitmap.getWidth() / 2;
                bitmap.recycle();
            }
        }

        paint.setUnderlineText(isSelected());
        // The baseline is the bottom of a text-height box centred vertically, raised by
        // bdDistance.
        canvas.drawText(digits, digitsX, getHeight() / 2 + textHeight / 2 - bdDistance, paint);

        // The spoken description is refreshed only while accessibility is enabled, and it gets a
        // prefix when the tag is selected.
        if (AccessibilityUtils.checkAccessibilityEnabled(getContext())) {
            setContentDescription(isSelected() ? getContext().getString(R.string.content_description_selected_prefix) + digits : digits);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measurement is overwritten, so the measure specs have no effect. The size
        // is padding on both sides plus the truncated text metric, e.g. horizontalPadding 10 and
        // textWidth 40.7 give a width of 60.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int contentWidth = horizontalPadding * 2 + (int) textWidth;
        final int contentHeight = verticalPadding * 2 + (int) textHeight;
        setMeasuredDimension(contentWidth, contentHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every edge is inset by borderWidth, which keeps the centred stroke inside the view.
        final float halfStrokeWidth = borderWidth;
        bounds.set(halfStrokeWidth, halfStrokeWidth, w - halfStrokeWidth, h - halfStrokeWidth);
    }

    public void setBdDistance(float bdDistance) {
        this.bdDistance = bdDistance;
    }

    public void setBorderRadius(final float borderRadius) {
        this.borderRadius = borderRadius;
    }

    public void setBorderWidth(final float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setHorizontalPadding(final int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setIsViewClickable(boolean isViewClickable) {
        this.isViewClickable = isViewClickable;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setTagBackgroundColor(final int tagBackgroundColor) {
        this.tagBackgroundColor = tagBackgroundColor;
    }

    public void setTagBorderColor(final int tagBorderColor) {
        this.tagBorderColor = tagBorderColor;
    }

    /**
     * The argument is not stored; the call only recomputes the text metrics.
     */
    public void setTagMaxLength(int tagMaxLength) {
        updateTextMetrics();
    }

    public void setTagTextColor(final int tagTextColor) {
        this.tagTextColor = tagTextColor;
    }

    public void setTextSelectedColor(final int textSelectedColor) {
        this.textSelectedColor = textSelectedColor;
    }

    public void setTextSize(final float textSize) {
        this.textSize = textSize;
        updateTextMetrics();
    }

    public void setTypeface(final Typeface typeface) {
        this.typeface = typeface;
        updateTextMetrics();
    }

    public void setVerticalPadding(final int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    /**
     * Only onTagClick is called by this class.
     */
    public interface OnTagClickListener {
        void onTagClick(int index, String text);

        void onTagLongClick(int index, String text);
    }
}
