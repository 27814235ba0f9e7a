package com.kakao.tv.player.widget;

import android.content.Context;
import android.widget.HorizontalScrollView;

/** The recommended clips' row, telling its listener each time it scrolls. */
public class RecommendHorizontalScrollView extends HorizontalScrollView {

    public interface OnRecommendHorizontalScrollChangeCallback {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public OnRecommendHorizontalScrollChangeCallback scrollChangeCallback;

    public RecommendHorizontalScrollView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    public void setOnRecommendHorizontalScrollChangeCallback(OnRecommendHorizontalScrollChangeCallback callback) {
        this.scrollChangeCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeCallback != null) {
            scrollChangeCallback.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
