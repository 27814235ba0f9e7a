// Emoticon SDK replacement (the SDK can't be had): a view showing one emoticon, its image
// fetched from the emoticon item server (KakaoEmoticon).
package com.kakao.emoticon.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.kakao.emoticon.KakaoEmoticon;
import com.kakao.emoticon.model.EmoticonViewParam;

import ui.emoticon.LoadListener;

public class EmoticonView extends ImageView {
    /** The emoticon shown or loading; null when none. */
    public EmoticonViewParam emoticon;

    public EmoticonView(Context context) {
        super(context);
    }

    public EmoticonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the emoticon once its image is loaded; the listener (may be null) hears the outcome.
     * A view given another emoticon meanwhile keeps that one.
     */
    public boolean childOfRecyclerView;
    public boolean startAnimationWhenImageLoaded = true;

    /** Set by list rows: the view is recycled with its row. */
    public void setChildOfRecyclerView(boolean childOfRecyclerView) {
        this.childOfRecyclerView = childOfRecyclerView;
    }

    /** This stand-in shows still images only, so the flag is kept but starts nothing. */
    public void setStartAnimationWhenImageLoaded(boolean start) {
        this.startAnimationWhenImageLoaded = start;
    }

    public void loadEmoticon(final EmoticonViewParam param, final LoadListener listener) {
        emoticon = param;
        setImageDrawable(null);
        if (param == null) {
            if (listener != null) {
                listener.onLoadFailed();
            }
            return;
        }
        KakaoEmoticon.loadImage(param, new KakaoEmoticon.Callback<Bitmap>() {
            @Override
            public void onResult(Bitmap bitmap) {
                if (emoticon != param) {
                    return;
                }
                if (bitmap != null) {
                    setImageBitmap(bitmap);
                }
                if (listener != null) {
                    if (bitmap != null) {
                        listener.onLoadComplete();
                    } else {
                        listener.onLoadFailed();
                    }
                }
            }
        });
    }
}
