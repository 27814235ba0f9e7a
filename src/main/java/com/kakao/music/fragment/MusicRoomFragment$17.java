/*
 * Callback for a wish list page load, built with the page number that was requested. On a null
 * response it swaps in placeholderAdapter and shows an empty view with a retry button. Otherwise
 * it builds or reuses wishAdapter, updates paging state from the pager, starts the recommendation
 * load and shows the adapter. hideLoadingSpacer runs in both cases.
 */
package com.kakao.music.fragment;

import com.kakao.music.adapter.MusicRoomWishAdapter;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

class MusicRoomFragment$17
  implements BaseAsyncTask.OnPostExecuteListener
{
  final MusicRoomFragment fragment;
  private final int page;

  MusicRoomFragment$17(MusicRoomFragment fragment, int page)
  {
    this.fragment = fragment;
    this.page = page;
  }

  @Override
  public void onPostExecute(Object result)
  {
    showWishPage((JSONObject)result);
  }

  public void showWishPage(JSONObject response)
  {
    if (this.fragment.getAppContext() == null) {
      return;
    }
    if (response == null)
    {
      this.fragment.setListAdapter(this.fragment.placeholderAdapter);
      // A nonzero return code shows the task's own message; code 0 with no data shows a fixed
      // string instead.
      if (this.fragment.wishListTask.getRetCode() != 0) {
        this.fragment.showEmptyView2(this.fragment.wishListTask.getRetMessage(), this.fragment.getString3(2131427367), new MusicRoomFragment$17$1(this));
      } else {
        this.fragment.showEmptyView2(this.fragment.getString3(2131427580), this.fragment.getString3(2131427367), new MusicRoomFragment$17$2(this));
      }
    }
    else
    {
      JSONArray items = response.optJSONArray("list");
      // The first page (or a missing adapter) starts a fresh adapter
      if ((this.fragment.wishAdapter == null) || (this.page <= 0))
      {
        this.fragment.wishAdapter = new MusicRoomWishAdapter(this.fragment.getAppContext(), items);
        this.fragment.wishAdapter.setHasMore(this.fragment.isOwnProfile());
        this.fragment.wishAdapter.setHeaderClickListener(this.fragment.menuClickListener);
      }
      JSONObject pager = response.optJSONObject("pager");
      // wishLoaded records whether the pager says this is the last page. Load-more is turned back
      // on only while more pages remain.
      this.fragment.wishLoaded = pager.optBoolean("last");
      this.fragment.getListView().onLoadMoreComplete(this.fragment.wishLoaded);
      if (!this.fragment.wishLoaded) {
        this.fragment.enableLoadMore();
      }
      this.fragment.wishAdapter.setTrackTotal(pager);
      this.fragment.loadRecommendList();
      this.fragment.setListAdapter(this.fragment.wishAdapter);
      this.fragment.scrollToPinnedHeader();
    }
    this.fragment.hideLoadingSpacer();
  }
}
