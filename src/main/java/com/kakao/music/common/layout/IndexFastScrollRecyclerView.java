package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView of the image picker's grid.
 */
public class IndexFastScrollRecyclerView extends RecyclerView {

    public IndexFastScrollRecyclerView(Context context) {
        super(context);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Look of the index bar the picker asks for (colours as #RRGGBB strings, sizes in dp). The
    // picker's grid gives no sections, so the bar has nothing to list and is not drawn.
    public boolean autoHideMode;
    public int indexTextSize;
    public String indexBarColor;
    public int indexBarCornerRadius;
    public float indexBarTransparentValue;
    public float indexbarMargin;
    public float indexbarWidth;
    public int previewPadding;
    public String indexBarTextColor;
    public int indexbarHighLateTextColor;
    public boolean indexBarHighLateTextVisibility;

    public void setAutoHideMode(boolean autoHideMode) { this.autoHideMode = autoHideMode; }
    public void setIndexTextSize(int size) { this.indexTextSize = size; }
    public void setIndexBarColor(String color) { this.indexBarColor = color; }
    public void setIndexBarCornerRadius(int radius) { this.indexBarCornerRadius = radius; }
    public void setIndexBarTransparentValue(float value) { this.indexBarTransparentValue = value; }
    public void setIndexbarMargin(float margin) { this.indexbarMargin = margin; }
    public void setIndexbarWidth(float width) { this.indexbarWidth = width; }
    public void setPreviewPadding(int padding) { this.previewPadding = padding; }
    public void setIndexBarTextColor(String color) { this.indexBarTextColor = color; }
    public void setIndexbarHighLateTextColor(int colorRes) { this.indexbarHighLateTextColor = colorRes; }
    public void setIndexBarHighLateTextVisibility(boolean visible) { this.indexBarHighLateTextVisibility = visible; }
}
