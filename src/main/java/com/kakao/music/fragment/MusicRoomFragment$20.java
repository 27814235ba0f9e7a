/*
 * Callback that refreshes the extra part of the wish list: when wishAdapter exists,
 * refreshWishPage stores the response's list as extra items and the pager as the album total. It
 * leaves the main items and the paging state untouched, and a missing context or response ends it
 * early.
 */
package com.kakao.music.fragment;

import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

class MusicRoomFragment$20
  implements BaseAsyncTask.OnPostExecuteListener
{
  final MusicRoomFragment fragment;

  MusicRoomFragment$20(MusicRoomFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onPostExecute(Object result)
  {
    refreshWishPage((JSONObject)result);
  }

  public void refreshWishPage(JSONObject response)
  {
    if ((this.fragment.getAppContext() == null) || (response == null)) {
      return;
    }
    JSONArray items = response.optJSONArray("list");
    if (this.fragment.wishAdapter != null)
    {
      this.fragment.wishAdapter.setExtraItems(items);
      this.fragment.wishAdapter.setAlbumTotal(response.optJSONObject("pager"));
    }
  }
}
