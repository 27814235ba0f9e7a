/*
 * A text view whose focus, both as reported and as passed to the parent's handlers, is the flag
 * set through setFocus rather than real focus; setFocus updates the flag and replays a
 * window-focus change with it.
 */
package com.kakao.music.common;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends androidx.appcompat.widget.AppCompatTextView {
    public boolean focused = false;
    public MarqueeTextView(Context context) {
        super(context);
    }

    // Reports the stored flag instead of the real focus state
    @Override
    public boolean isFocused() {
        return focused;
    }

    @Override
    public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The incoming focused argument is ignored and the stored flag is passed up instead.
        super.onFocusChanged(this.focused, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        super.onWindowFocusChanged(this.focused);
    }

    public void setFocus(boolean focused){
        this.focused = focused ;
        // The argument here equals the new flag, and the override passes the flag up anyway.
        onWindowFocusChanged(focused);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
