/*
 * A list view that asks its listener for more items when scrolling stops near the end. It is its
 * own scroll listener, and hasMore acts as a one-shot gate cleared before onLoadMore fires. The
 * owner must call setHasMore(true) after each page arrives to allow the next request.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.kakao.music.common.widget.NestedListView;

import app.navigation.Logger2;

public class MoreListView extends NestedListView implements AbsListView.OnScrollListener{

    public boolean hasMore = false;
    public LoadMoreListener loadMoreListener;

    public MoreListView(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    public MoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        loadByScroll(scrollState);
    }

    public void loadByScroll(int scrollState) {
        // Only an idle scroll state with an adapter set can trigger loading.
        if(scrollState ==OnScrollListener.SCROLL_STATE_IDLE && getAdapter() != null) {
            int itemTotalCount = getAdapter().getCount();
            if(this.hasMore) {
                int lastVisiblePosition = getLastVisiblePosition();
                // Loads when the item count and last visible position plus footers differ by less
                // than 8; e.g. 50 items, 1 footer, last visible 40 gives 9, no load, while 42
                // gives 7 and loads.
                if(Math.abs(itemTotalCount - (lastVisiblePosition + getFooterViewsCount())) < 8) {
                    // Cleared before the callback, so later idle events cannot request the same
                    // page again.
                    this.hasMore = false;
                    Logger2.error("MoreListView : loadMore");
                    if(loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

}
