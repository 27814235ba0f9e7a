/*
 * Callback run when a further page of the activity list arrives: onPostExecute casts the task
 * result to a JSONObject and passes it to appendActivityPage. That method adds the page's list to
 * the shared activeAdapter, updates its total from the pager object, and turns load-more back on
 * unless the pager marks the last page.
 */
package com.kakao.music.fragment;

import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

class MusicRoomFragment$15
  implements BaseAsyncTask.OnPostExecuteListener
{
  final MusicRoomFragment fragment;

  MusicRoomFragment$15(MusicRoomFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onPostExecute(Object result)
  {
    appendActivityPage((JSONObject)result);
  }

  public void appendActivityPage(JSONObject response)
  {
    if ((this.fragment.getAppContext() == null) || (response == null)) {
      return;
    }
    JSONArray items = response.optJSONArray("list");
    if (this.fragment.activeAdapter != null) {
      this.fragment.activeAdapter.appendItems(items);
    }
    JSONObject pager = response.optJSONObject("pager");
    if (this.fragment.activeAdapter != null) {
      this.fragment.activeAdapter.setTrackTotal(pager);
    }
    // Only a response that carried a list updates activeLoaded and the list view. A reply without
    // one leaves the load-more state as it was.
    if (items != null)
    {
      this.fragment.activeLoaded = pager.optBoolean("last");
      this.fragment.getListView().onLoadMoreComplete(this.fragment.activeLoaded);
      if (!this.fragment.activeLoaded) {
        this.fragment.enableLoadMore();
      }
    }
  }
}
