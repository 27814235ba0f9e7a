/*
 * Appends a page of followers to friendAdapter and updates the paging flags shared with
 * GiftTargetFragment. A non-empty page keeps paging open and requests more while fewer than 20
 * rows are shown. An empty page or an error sets endReached.
 */
package com.kakao.music.payment;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.util.ArrayAdapterUtils;

import java.util.List;

public final class FollowerPageCallback extends ApiCallback<List<MemberSimpleDto.FollowerMember>> {
  public final GiftTargetFragment fragment;

  public FollowerPageCallback(GiftTargetFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onError(ErrorMessage message) {
    fragment.removeLoadingFooter((fragment.listView == null ?
        fragment.searchListView : fragment.listView));
    fragment.endReached = true;
    fragment.loading = false;
  }

  @Override
  public void onSuccess(List<MemberSimpleDto.FollowerMember> members) {
    fragment.removeLoadingFooter(
        (fragment.listView == null ?
            fragment.searchListView : fragment.listView));
    if (members != null && !members.isEmpty()) {
      // Adds every member as given; unlike FollowerListCallback, members whose id is already in
      // the adapter are not filtered out.
      ArrayAdapterUtils.addAll(fragment.friendAdapter, members);
      fragment.friendAdapter.notifyDataSetChanged();

      fragment.endReached = false;
      fragment.loading = false;

      if (fragment.friendAdapter.getCount() < 20)
        GiftTargetFragment.loadNextPageIfNeeded(fragment);
    } else {
      // The type-5 item is added only on an empty first page while initialized is still true,
      // meaning no non-empty FollowerListCallback page has cleared it.
      if (fragment.pageIndex == 1 && fragment.initialized) {
        fragment.addGiftTargetTypeItem(5);
      }

      fragment.endReached = true;
      fragment.loading = false;

      GiftTargetFragment.loadNextPageIfNeeded(fragment);
    }
  }
}
