package com.kakao.music.common.layout.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh layout (RecyclerContainer, BaseRecyclerFragment's layout_refresh): a
 * pull on the content past the top calls OnRefreshListener.onRefresh and shows the spinner until
 * setRefreshing(false).
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
