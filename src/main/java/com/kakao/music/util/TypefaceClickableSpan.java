/*
 * Clickable text span drawn with a chosen typeface style and colour and without underline. A faint
 * background appears while a bold span is pressed. The click handlers do nothing unless a subclass
 * overrides them.
 */
package com.kakao.music.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.kakao.music.R;

/**
 * typeface style 변경 Clickable Span
 */
public class  TypefaceClickableSpan extends ClickableSpan {
    public int          typefaceStyle;
    public int          textColor;
    public int          highlightColor;
    public boolean      pressed;

    public TypefaceClickableSpan() {
        this(0, Typeface.BOLD);
    }

    /**
     * A textColor of 0 keeps the dark gray resource colour, so fully transparent black cannot be
     * chosen. The no-argument constructor therefore gives bold dark gray text.
     */
    public TypefaceClickableSpan(int textColor, int typefaceStyle) {
        this.typefaceStyle = Typeface.BOLD;
        this.textColor = ResourceUtils.getColor(R.color.music_font_dark_gray);
        this.highlightColor = 0x11000000;

        if (textColor != 0) {
            this.textColor = textColor;
        }
        this.typefaceStyle = typefaceStyle;
        this.highlightColor = 0x11000000;
    }

    @Override
    public void onClick(View widget) {
    }

    public void onLongClick(TextView textView) {
    }

    public int getTypefaceStyle() {
        return typefaceStyle;
    }
    /**
     * The flag is read only at the next updateDrawState, so the text must be redrawn for the
     * highlight to change.
     */
    public void setPressed(boolean isPressed){
        this.pressed = isPressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The highlight shows only when the style is BOLD and the span is pressed; every other
        // case draws a transparent background.
        ds.bgColor = (typefaceStyle == Typeface.BOLD && pressed) ? highlightColor : Color.TRANSPARENT;
        ds.setUnderlineText(false);
        // The style is applied on top of the paint's current typeface, so a BOLD span keeps the
        // view's font family.
        Typeface typeface = Typeface.create(ds.getTypeface(), typefaceStyle);
        ds.setTypeface(typeface);
        ds.setColor(textColor);
    }
}
