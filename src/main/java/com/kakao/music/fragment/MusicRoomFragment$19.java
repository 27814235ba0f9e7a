/*
 * Callback for a further page of the wish list: appendWishItems appends the response list to the
 * existing wishAdapter and updates its track total from the pager. Paging state and load-more
 * change only when the list was present. Nothing happens if the $17 callback never built
 * wishAdapter.
 */
package com.kakao.music.fragment;

import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

class MusicRoomFragment$19
  implements BaseAsyncTask.OnPostExecuteListener
{
  final MusicRoomFragment fragment;

  MusicRoomFragment$19(MusicRoomFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onPostExecute(Object result)
  {
    appendWishItems((JSONObject)result);
  }

  public void appendWishItems(JSONObject response)
  {
    if ((this.fragment.getAppContext() == null) || (response == null)) {
      return;
    }
    JSONArray items = response.optJSONArray("list");
    if (this.fragment.wishAdapter != null)
    {
      this.fragment.wishAdapter.appendItems(items);
      JSONObject pager = response.optJSONObject("pager");
      this.fragment.wishAdapter.setTrackTotal(pager);
      if (items != null)
      {
        this.fragment.wishLoaded = pager.optBoolean("last");
        this.fragment.getListView().onLoadMoreComplete(this.fragment.wishLoaded);
        if (!this.fragment.wishLoaded) {
          this.fragment.enableLoadMore();
        }
      }
    }
  }
}
