package com.kakao.music.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that takes part in nested scrolling, so a collapsing header around it (e.g. in a
 * CoordinatorLayout) scrolls together with the list.
 */
public class NestedListView extends ListView {

    public NestedListView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
