/*
 * Forwards each scroll change of this HorizontalScrollView to one optional callback, passing the
 * new and old offsets on unchanged.
 */
package com.kakao.tv.player.widget;

import android.content.Context;
import android.widget.HorizontalScrollView;

/** A horizontal scroll view that reports each scroll position change. */
public class RecommendHorizontalScrollView extends HorizontalScrollView {

    public interface OnRecommendHorizontalScrollChangeCallback {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Null until set, so scrolling reports nothing; a later set replaces the earlier callback.
     */
    private OnRecommendHorizontalScrollChangeCallback callback;

    public RecommendHorizontalScrollView(Context context) {
        super(context);
    }

    public void setOnRecommendHorizontalScrollChangeCallback(OnRecommendHorizontalScrollChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first, so the platform's scroll handling is done before the callback sees the
        // offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback != null) {
            callback.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
