/*
 * Adds only the two view constructors; inflating from XML goes through the (Context, AttributeSet)
 * one, and all behaviour comes from DragSortListView.
 */
package com.kakao.music.playlist;

import android.content.Context;
import android.util.AttributeSet;

import com.kakao.music.common.dslv.DragSortListView;

/** The play list's drag-sort list. */
public class PlayListDragSortListView extends DragSortListView {
    public PlayListDragSortListView(Context context) {
        super(context);
    }

    public PlayListDragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
