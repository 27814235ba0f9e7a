/*
 * Builds a horizontal row of TagView children, one per string, all styled alike in pixel sizes
 * derived from the display density. The click listener and the selected position are stored so
 * setTags can hand them to each new tag. setOnTagClickListener also updates tags already shown,
 * while a new selected position shows only after the next setTags.
 */
package com.kakao.tv.player.widget.tag;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import java.util.List;

/** A row of TagViews, one a label; the tag at the selected position shows selected. */
public class TagContainerLayout extends LinearLayout {
    private TagView.OnTagClickListener onTagClickListener;
    /**
     * -1 selects no tag, since no index i equals it.
     */
    private int selectedTagPosition = -1;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        onTagClickListener = listener;
        // Each child is cast to TagView, so any other child added to this layout would throw here.
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setOnTagClickListener(listener);
        }
    }

    /** Applies to the next setTags. */
    public void setSelectedTagPosition(int position) {
        selectedTagPosition = position;
    }

    public void setTags(List<String> tags) {
        // Old tags are dropped, so each call rebuilds the row instead of appending; an empty list
        // leaves it empty.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tags.size(); i++) {
            TagView tag = new TagView(getContext(), tags.get(i));
            // The view's tag holds its index, e.g. the third string gets 2.
            tag.setTag(i);
            tag.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
            // Dp to pixels: at density 2.0, 12 gives 24 px and 6 gives 12 px.
            tag.setHorizontalPadding((int) (12 * density));
            tag.setVerticalPadding((int) (6 * density));
            tag.setBorderWidth(density);
            tag.setBorderRadius(4 * density);
            tag.setTagTextColor(Color.WHITE);
            tag.setTextSelectedColor(Color.YELLOW);
            tag.setTagBorderColor(Color.WHITE);
            tag.setTagBackgroundColor(Color.TRANSPARENT);
            tag.setIsViewClickable(true);
            tag.setOnTagClickListener(onTagClickListener);
            tag.setSelected(i == selectedTagPosition);
            addView(tag);
        }
    }
}
