/*
 * Callback that refreshes the wish list after an update. appendWishPageAfterUpdate passes the
 * response list to wishAdapter.setItems, refreshes the paging state and the track total, reloads
 * recommendations, and then calls checkLoadMore. It returns early when the context, the response
 * or wishAdapter is missing.
 */
package com.kakao.music.fragment;

import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

class MusicRoomFragment$18
  implements BaseAsyncTask.OnPostExecuteListener
{
  final MusicRoomFragment fragment;

  MusicRoomFragment$18(MusicRoomFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onPostExecute(Object result)
  {
    appendWishPageAfterUpdate((JSONObject)result);
  }

  public void appendWishPageAfterUpdate(JSONObject response)
  {
    if ((this.fragment.getAppContext() == null) || (response == null)) {
      return;
    }
    JSONArray items = response.optJSONArray("list");
    if (this.fragment.wishAdapter == null) {
      return;
    }
    this.fragment.wishAdapter.setItems(items);
    JSONObject pager = response.optJSONObject("pager");
    this.fragment.wishLoaded = pager.optBoolean("last");
    this.fragment.getListView().onLoadMoreComplete(this.fragment.wishLoaded);
    if (!this.fragment.wishLoaded) {
      this.fragment.enableLoadMore();
    }
    this.fragment.wishAdapter.setTrackTotal(pager);
    this.fragment.loadRecommendList();
    this.fragment.checkLoadMore();
  }
}
