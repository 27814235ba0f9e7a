package com.kakao.tv.player.widget.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A row of tags (the video's quality choices): one TagView per label, the selected one drawn as
 * chosen; a tap goes to the tag listener with the tag's position.
 */
public class TagContainerLayout extends LinearLayout {
    public TagView.OnTagClickListener onTagClickListener;
    public int selectedTagPosition = -1;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.onTagClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setOnTagClickListener(listener);
        }
    }

    /** Which tag is drawn as chosen; takes effect with the next setTags. */
    public void setSelectedTagPosition(int position) {
        this.selectedTagPosition = position;
    }

    public void setTags(List<String> labels) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < labels.size(); i++) {
            TagView tag = new TagView(getContext(), labels.get(i));
            tag.setTag(i);
            tag.setTextSize(14 * density);
            tag.setTypeface(Typeface.DEFAULT);
            tag.setHorizontalPadding((int) (10 * density));
            tag.setVerticalPadding((int) (6 * density));
            tag.setTagTextColor(Color.WHITE);
            tag.setTextSelectedColor(Color.YELLOW);
            tag.setTagBackgroundColor(Color.TRANSPARENT);
            tag.setTagBorderColor(Color.TRANSPARENT);
            tag.setIsViewClickable(true);
            tag.setOnTagClickListener(onTagClickListener);
            tag.setSelected(i == selectedTagPosition);
            addView(tag);
        }
    }
}
