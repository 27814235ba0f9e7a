/*
 * Sends clicks on the search-clear button to SearchFragment.onClickSearchClear, while
 * ButterKnife's debouncing base class ignores rapid repeat clicks.
 */
package com.kakao.music.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClearSearchClickListener extends DebouncingOnClickListener {
    public final SearchFragment target;

    public ClearSearchClickListener(SearchFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickSearchClear();
    }
}
