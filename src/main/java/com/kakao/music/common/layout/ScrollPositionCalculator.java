/*
 * Estimates how far a ScrollView, ListView or RecyclerView is scrolled, either from the top or as
 * the distance still left to the bottom. The ScrollView branch reads exact pixel values. The list
 * branches multiply one visible child's height by the count of off-screen items, which assumes
 * every row has that child's height. A null view, an unsupported type, a list with no children or
 * a list without an adapter yields 0.
 */
package com.kakao.music.common.layout;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollPositionCalculator {
    /**
     * 스크롤 위치를 반환하다.
     * 
     * @param scrollView
     *            ScrollView, ListView, RecyclerView
     * @param fromTop
     *            가장 상단부터의 스크롤 위치를 반환할지 여부
     * @return 스크롤 위치
     */
    public int getScrollableViewScrollPosition(View scrollView, boolean fromTop) {

	if (scrollView == null) {
	    return 0;
	} else if (scrollView instanceof ScrollView) {
	    if (fromTop)
		return scrollView.getScrollY();
	    // Distance left to the bottom is content bottom minus viewport height minus current
	    // scroll, for example 2000 - 800 - 300 = 900.
	    return ((ScrollView) scrollView).getChildAt(0).getBottom() - ((ScrollView) scrollView).getHeight()
		    - ((ScrollView) scrollView).getScrollY();
	} else if (scrollView instanceof ListView) {
	    View view = null;
	    int offset = 0;
	    int heightInNotVisibleItems = 0;
	    ListView listView = ((ListView) scrollView);

	    if (listView.getChildCount() > 0) {

		if (listView.getAdapter() == null) {
		    return 0;
		}

		if (fromTop) {
		    view = listView.getChildAt(0);
		    int firstVisiblePosition = listView.getFirstVisiblePosition();
		    // Example: first visible position 5, row height 100 and first child top -30 give 500 -
		    // (-30) = 530.
		    heightInNotVisibleItems = view.getHeight() * firstVisiblePosition;
		    offset = view.getTop();

		    return heightInNotVisibleItems - offset;
		} else {
		    view = listView.getChildAt(listView.getChildCount() - 1);

		    int positionOfLastVisibleItem = listView.getLastVisiblePosition();
		    // Counts the items after the last visible one; 50 items with last visible position 19
		    // leaves 30.
		    int numberOfNotVisibleViews = listView.getAdapter().getCount() - positionOfLastVisibleItem - 1;
		    heightInNotVisibleItems = view.getHeight() * numberOfNotVisibleViews;

		    // Adds how far the last visible child extends past the list's bottom edge.
		    return heightInNotVisibleItems + view.getBottom() - listView.getBottom();
		}
	    }
	} else if (scrollView instanceof RecyclerView) {
	    View view = null;
	    int offset = 0;
	    int heightInNotVisibleItems = 0;
	    RecyclerView recyclerView = ((RecyclerView) scrollView);

	    if (recyclerView.getChildCount() > 0) {

		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

		if (recyclerView.getAdapter() == null) {
		    return 0;
		}

		if (fromTop) {
		    view = recyclerView.getChildAt(0);
		    int firstVisiblePosition = recyclerView.getChildLayoutPosition(view);
		    // Decorated height and top include item decorations, so decorations count toward each
		    // row's size.
		    heightInNotVisibleItems = layoutManager.getDecoratedMeasuredHeight(view) * firstVisiblePosition;
		    offset = layoutManager.getDecoratedTop(view);

		    return heightInNotVisibleItems - offset;
		} else {
		    view = recyclerView.getChildAt(recyclerView.getChildCount() - 1);

		    // Items after the last visible one, as in the ListView branch.
		    int numberOfNotVisibleViews = recyclerView.getAdapter().getItemCount() - recyclerView.getChildLayoutPosition(view) - 1;
		    heightInNotVisibleItems = layoutManager.getDecoratedMeasuredHeight(view)
			    * numberOfNotVisibleViews;

		    // Adds how far the last child's decorated bottom extends past the RecyclerView's
		    // bottom.
		    return heightInNotVisibleItems + layoutManager.getDecoratedBottom(view) - recyclerView.getBottom();
		}
	    }
	}
	return 0;
    }
}
