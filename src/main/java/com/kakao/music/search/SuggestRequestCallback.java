/*
 * Fills the search suggestion list from a suggestion reply. It shows the list and hides the tabs
 * and the empty layout, and errors are ignored.
 */
package com.kakao.music.search;

import android.text.TextUtils;
import android.view.View;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.search.data.SuggestData;
import com.kakao.music.util.ArrayAdapterUtils;

import app.base.BaseFragment;

/**
 * 자동완성어 조회 요청 콜백
 *
 */
public final class SuggestRequestCallback extends ApiCallback<SuggestData> {

    public final SearchFragment searchFragment;

    public SuggestRequestCallback(SearchFragment searchFragment, BaseFragment fragment) {
        super(fragment);
        this.searchFragment = searchFragment;
    }

    @Override
    public void onSuccess(SuggestData data) {
        // The reply is applied only when its keyword matches the current highlightText, so a late
        // reply for earlier input is discarded. An empty highlightText or a missing adapter also
        // skips the update.
        if (!TextUtils.isEmpty(this.searchFragment.highlightText) && this.searchFragment.highlightText.equals(data.getKeyword()) && this.searchFragment.suggestAdapter != null) {
            // Clearing first replaces the earlier suggestions instead of adding to them.
            this.searchFragment.suggestAdapter.clear();
            ArrayAdapterUtils.addAll(this.searchFragment.suggestAdapter, data.getResult());
            this.searchFragment.suggestAdapter.notifyDataSetChanged();
            this.searchFragment.searchSuggestListView.setVisibility(View.VISIBLE);
            this.searchFragment.setTabsVisibility(View.GONE);
            this.searchFragment.emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
    }
}
