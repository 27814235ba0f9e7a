/*
 * Handles the response to a friend search in GiftTargetFragment, filling searchAdapter from a list
 * and an id set passed in by the caller. New members are deduplicated by combined id against the
 * set and appended to the list, and then the whole list is added to the adapter. An empty response
 * with an empty adapter shows an empty-state layout, hides the list and stops further paging.
 * Otherwise searchHasMore stays true until a page comes back empty.
 */
package com.kakao.music.payment;

import android.view.View;

import com.kakao.music.R;
import com.kakao.music.common.layout.EmptyLayout;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.util.ArrayAdapterUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class SearchResultCallback extends ApiCallback<List<MemberSimpleDto.FollowerMember>> {
  public final GiftTargetFragment fragment;
  /**
   * Raw types: list holds FollowerMember objects and set holds their combined ids, and both
   * references come from the caller.
   */
  public final ArrayList list;
  public final HashSet set;

  public SearchResultCallback(GiftTargetFragment fragment,
       ArrayList list, HashSet set) {
    this.fragment = fragment;
    this.list = list;
    this.set = set;
  }

  @Override
  public void onError(ErrorMessage message) {
    fragment.searchLoading = false;
    fragment.removeLoadingFooter(fragment.searchListView);
    // On error, the adapter still receives whatever the list already holds.
    ArrayAdapterUtils.addAll(fragment.searchAdapter, list);
    fragment.searchAdapter.notifyDataSetChanged();
  }

  @Override
  public void onSuccess(List<MemberSimpleDto.FollowerMember> members) {
    fragment.searchLoading = false;

    // Assumes members is non-null on success; only emptiness is checked.
    if (fragment.searchAdapter.getCount() == 0 && members.isEmpty()) {
      EmptyLayout emptyLayout = new EmptyLayout(fragment.getActivity());
      emptyLayout.setEmptyIcon(R.drawable.common_null);
      emptyLayout.setEmptyText("검색된 뮤직룸 친구가 없습니다.");
      emptyLayout.setGravityCenter();
      emptyLayout.setBackgroundColor(0xFFFFFFFF);

      fragment.searchListLayout.addView(emptyLayout);
      fragment.searchHasMore = false;
      fragment.searchListView.setVisibility(View.GONE);

    } else {
      // An empty page when rows already exist keeps those rows and only sets searchHasMore to
      // false.
      fragment.searchHasMore = !members.isEmpty();
      fragment.searchListView.setVisibility(View.VISIBLE);
      // Collect members whose id has not been seen yet
      synchronized (fragment) {
        for (MemberSimpleDto.FollowerMember member : members) {
          if (!set.contains(member.getCombindId())) {
            set.add(member.getCombindId());
            list.add(member);
          }
        }
      }
      fragment.removeLoadingFooter(fragment.searchListView);
      // Adds the whole accumulated list, not only this page's new members; for example, a list
      // holding 3 earlier members plus 2 new ones adds 5 rows.
      ArrayAdapterUtils.addAll(fragment.searchAdapter, list);
      fragment.searchAdapter.notifyDataSetChanged();
    }
  }
}
