/*
 * Fills BgmLikeMemberListFragment's adapter with one page of members. An error resets page to 0
 * and shows the error layout. A non-empty page is appended, and when page is 1 a white divider
 * sized to the list top padding is added first. An empty page shows the empty view only if the
 * container holds nothing, also resetting page to 0.
 */
package com.kakao.music.home;

import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.LikeMemberDto;

import app.dto.DividerItem;

public final class LikeMemberLoadCallback extends ApiCallback<LikeMemberDto> {
    public final BgmLikeMemberListFragment fragment;
    public final boolean refresh;

    public LikeMemberLoadCallback(BgmLikeMemberListFragment BgmLikeMemberListFragment, boolean refresh) {
        this.fragment = BgmLikeMemberListFragment;
        this.refresh = refresh;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        fragment.page = 0;
        fragment.showErrorLayout(fragment.adapter, errorMessage);
    }

    @Override
    public void onSuccess(LikeMemberDto likeMemberDto) {
        fragment.clearErrorView();
        if (refresh) {
            fragment.adapter.clear();
        }


        if (!likeMemberDto.getContents().isEmpty()) {
            if (fragment.page == 1) {
                int topPadding = fragment.getResources().getDimensionPixelSize(R.dimen.paget_tab_list_top_padding);
                DividerItem dividerItem = new DividerItem(topPadding);
                dividerItem.setBackgroundColorId(R.color.kakao_white);
                fragment.adapter.add(dividerItem);
            }
            fragment.clearEmptyView();
            fragment.adapter.addAll(likeMemberDto.getContents());
        } else {
            if(fragment.getRecyclerContainer().isEmpty()) {
                fragment.page = 0;
                fragment.showEmptyView(fragment.adapter);
            }
        }

        // More pages are assumed only when this page had items and the adapter holds at least 20
        // rows, divider included; for example, page 1 with 19 members gives 20 rows and enables
        // loading more.
        boolean hasMore = likeMemberDto.getContents().size() > 0 && fragment.adapter.getItemCount() >= 20;
        fragment.setHasMore2(hasMore);
    }
}
