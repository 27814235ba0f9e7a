// Emoticon SDK replacement (the SDK can't be had): an emoticon shown inside text, its image
// fetched from the emoticon item server (KakaoEmoticon). Only the members the app calls.
package com.kakao.emoticon.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.TextView;

import com.kakao.emoticon.KakaoEmoticon;
import com.kakao.emoticon.model.EmoticonViewParam;

import app.imageloader.OnPreparedListener;

/**
 * Takes the place of the text it spans with the emoticon, option.size pixels square on the
 * baseline; option.placeholder (if any) until the image is loaded. When it is, the listener is
 * told (so the text view can lay its text out again).
 */
public class EmoticonSpan extends ReplacementSpan {

    /** How emoticons are drawn in a kind of text: their size in pixels, whether they animate, the image shown until they load. */
    public static final class Option {
        public final int size;
        public final boolean animated;
        public final Drawable placeholder;

        public Option(int size, boolean animated, Drawable placeholder) {
            this.size = size;
            this.animated = animated;
            this.placeholder = placeholder;
        }
    }

    private final TextView view;
    private final EmoticonViewParam param;
    private final Option option;
    private final OnPreparedListener listener;
    private Drawable image;
    private boolean failed;
    /** Where the span was drawn last, in the text layout's coordinates. */
    private final Rect bounds = new Rect();

    public EmoticonSpan(TextView view, EmoticonViewParam param, Option option, OnPreparedListener listener) {
        this.view = view;
        this.param = param;
        this.option = option;
        this.listener = listener;
        load();
    }

    private void load() {
        if (param == null) {
            failed = true;
            return;
        }
        KakaoEmoticon.loadImage(param, new KakaoEmoticon.Callback<Bitmap>() {
            @Override
            public void onResult(Bitmap bitmap) {
                if (bitmap == null) {
                    failed = true;
                    return;
                }
                image = new BitmapDrawable(view.getResources(), bitmap);
                if (listener != null) {
                    listener.onPrepared();
                } else {
                    view.invalidate();
                }
            }
        });
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            fm.ascent = fm.top = -option.size;
            fm.descent = fm.bottom = 0;
        }
        return option.size;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int left = (int) x;
        bounds.set(left, y - option.size, left + option.size, y);
        Drawable d = image != null ? image : option.placeholder;
        if (d != null) {
            d.setBounds(bounds);
            d.draw(canvas);
        }
    }

    public boolean contains(int x, int y) {
        return bounds.contains(x, y);
    }

    /** A tap on an emoticon whose image failed to load loads it again. */
    public void onClick(View widget) {
        if (failed) {
            failed = false;
            load();
        }
    }
}
