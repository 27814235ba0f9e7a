/*
 * A SeekBar whose padding can be set from XML through its own styleable attributes. The two
 * constructors that receive an AttributeSet read padding_left, top, right and bottom; each one
 * defaults to the padding already in place, so an attribute left out keeps its current value. The
 * one-argument constructor applies nothing.
 */
package com.kakao.tv.player.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.kakao.tv.player.R;

public class KakaoTVSeekBar extends SeekBar {

    public KakaoTVSeekBar(Context context) {
        super(context);
    }

    public KakaoTVSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyledAttributes(attrs);
    }

    public KakaoTVSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyledAttributes(attrs);
    }

    public final void applyStyledAttributes(AttributeSet attrs) {
        // A null AttributeSet skips the whole step and leaves the padding as it is.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.KakaoTVSeekBar);
            this.setPadding(
                    a.getDimensionPixelSize(R.styleable.KakaoTVSeekBar_padding_left, this.getPaddingLeft()),
                    a.getDimensionPixelSize(R.styleable.KakaoTVSeekBar_padding_top, this.getPaddingTop()),
                    a.getDimensionPixelSize(R.styleable.KakaoTVSeekBar_padding_right, this.getPaddingRight()),
                    a.getDimensionPixelSize(R.styleable.KakaoTVSeekBar_padding_bottom, this.getPaddingBottom())
            );
            // The TypedArray is recycled once all four values are read; it must not be used after
            // this.
            a.recycle();
        }
    }
}
