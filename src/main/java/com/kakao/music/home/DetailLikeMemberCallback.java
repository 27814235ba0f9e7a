/*
 * Applies a like-member page response to a DetailLikeMemberListFragment by changing its page,
 * isLoading and adapter directly. On success it clears the list first when refresh is set. If
 * nothing came back and the container is empty, it shows the empty view. Otherwise it adds a
 * divider when page is 1, appends the members stamped with the fragment's target fields, and then
 * recomputes whether more pages exist. On error it resets page to 0 and shows the error layout.
 */
package com.kakao.music.home;

import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.LikeMemberDto;
import com.kakao.music.model.dto.LikeMemberSimpleDto;

import app.dto.DividerItem;

public final class DetailLikeMemberCallback extends ApiCallback<LikeMemberDto> {
    public final DetailLikeMemberListFragment fragment;
    public final boolean refresh;

    /**
     * With refresh set, the adapter is cleared before rows are added, so the response replaces the
     * list instead of extending it.
     */
    public DetailLikeMemberCallback(DetailLikeMemberListFragment fragment, DetailLikeMemberListFragment frag, boolean refresh) {
        super(frag);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // Page is reset to 0, the same reset the empty-result path below applies.
        fragment.page = 0;
        fragment.showErrorLayout(fragment.adapter, errorMessage);
        fragment.isLoading = false;
    }

    @Override
    public void onSuccess(LikeMemberDto responseData) {
        fragment.clearErrorView();
        // Clearing happens before the empty check, so a refresh that returns nothing leaves an
        // empty container and the empty view is chosen.
        if (refresh) {
            fragment.adapter.clear();
        }
        if (responseData.getContents().isEmpty()) {
            // 더보기 요청에 대한 응답이 하나도 없으면 emptyView
            if (DetailLikeMemberListFragment.recyclerContainerOf(fragment).isEmpty()) {
                // Page is reset only when no rows remain at all.
                fragment.page = 0;
                fragment.showEmptyView(fragment.adapter);
            }
        } else {
            if (fragment.page == 1) {
                // When page is 1, a white divider sized from the paget_tab_list_top_padding
                // dimension goes in before the rows.
                DividerItem divider = new DividerItem(fragment.getResources().getDimensionPixelSize(R.dimen.paget_tab_list_top_padding));
                divider.setBackgroundColorId(R.color.kakao_white);
                fragment.adapter.add(divider);
            }

            fragment.clearEmptyView();

            // 4. 데이터 최신화
            for (LikeMemberSimpleDto likeMemberSimpleDto : responseData.getContents()) {
                // Each member is tagged with the fragment's targetId, targetIdKey and
                // targetTypeName before it is added.
                likeMemberSimpleDto.setObjectId(fragment.targetId);
                likeMemberSimpleDto.setTypeId(fragment.targetIdKey);
                likeMemberSimpleDto.setTypeText(fragment.targetTypeName);
                fragment.adapter.add(likeMemberSimpleDto);
            }
        }

        // 5. 더보기 처리
        fragment.setHasMore2(responseData.getContents().size() > 0 && fragment.adapter.getItemCount() >= 20);

        // The has-more test just above counts every adapter item, divider included, so 19 members
        // on page 1 plus the divider reach the 20 threshold. isLoading is cleared only after that
        // test.
        fragment.isLoading = false;
    }
}
