/*
 * Applies the same page handling as LikeMemberLoadCallback to BgmLikeMemberListFragment, clearing
 * the adapter first when refresh is set. A non-empty page is appended after an optional page-1
 * divider. An empty result shows the empty view when nothing is displayed, and an error resets
 * page to 0. The second fragment argument goes to the ApiCallback superclass while the first
 * receives the updates.
 */
package com.kakao.music.home;

import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.LikeMemberDto;

import app.dto.DividerItem;

public final class LikeMemberRefreshCallback extends ApiCallback<LikeMemberDto> {
    public final BgmLikeMemberListFragment fragment;
    public final boolean refresh;

    public LikeMemberRefreshCallback(BgmLikeMemberListFragment BgmLikeMemberListFragment, BgmLikeMemberListFragment fragment, boolean refresh) {
        super(fragment);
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
            if (fragment.getRecyclerContainer().isEmpty()) {
                fragment.page = 0;
                fragment.showEmptyView(fragment.adapter);
            }
        }

        // The 20-row threshold counts everything in the adapter, so a refresh with 10 members plus
        // the page-1 divider gives 11 rows and hasMore is false.
        boolean hasMore = likeMemberDto.getContents().size() > 0 && fragment.adapter.getItemCount() >= 20;
        fragment.setHasMore2(hasMore);
    }
}
