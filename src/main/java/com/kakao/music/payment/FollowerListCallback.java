/*
 * Handles one page of follower results for the gift-target list, merging members into
 * friendAdapter and skipping any whose combined id is already present. Both outcomes remove the
 * loading footer and clear loading. An error or an empty page sets endReached. A non-empty page
 * keeps paging open and asks for more while the adapter holds fewer than 20 rows.
 */
package com.kakao.music.payment;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MemberSimpleDto;

import java.util.List;

public final class FollowerListCallback extends ApiCallback<List<MemberSimpleDto.FollowerMember>> {
  public final GiftTargetFragment fragment;

  public FollowerListCallback(GiftTargetFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onError(ErrorMessage message) {
    // The footer is taken from listView when it is bound, otherwise from searchListView.
    fragment.removeLoadingFooter((fragment.listView == null ?
        fragment.searchListView : fragment.listView));
    fragment.endReached = true;
    fragment.loading = false;
  }

  @Override
  public void onSuccess(List<MemberSimpleDto.FollowerMember> members) {
    fragment.removeLoadingFooter((fragment.listView == null ?
        fragment.searchListView : fragment.listView));
    if (members != null && !members.isEmpty()) {
      // Cleared on any non-empty page; FollowerPageCallback checks initialized before adding the
      // type-5 item on an empty first page.
      fragment.initialized = false;
      for (MemberSimpleDto.FollowerMember e : members) {
        String combindId = e.getCombindId();

        boolean found = false;

        // Linear scan of the adapter for each incoming member, so n members against m rows costs
        // about n·m equals calls.
        for (int i = 0, count = fragment.friendAdapter.getCount(); i < count; i++) {
          if (combindId.equals(fragment.friendAdapter.getItem(i).getCombindId())) {
            found = true;
            break;
          }
        }

        if (!found) {
          fragment.friendAdapter.add(e);
        }
      }

      fragment.friendAdapter.notifyDataSetChanged();
      fragment.endReached = false;
      fragment.loading = false;
      // For example, 12 rows after this page triggers loadNextPageIfNeeded; 20 or more does not.
      if (fragment.friendAdapter.getCount() < 20) GiftTargetFragment.loadNextPageIfNeeded(fragment);
    } else {
      fragment.endReached = true;
      fragment.loading = false;

      GiftTargetFragment.loadNextPageIfNeeded(fragment);
    }
  }
}
