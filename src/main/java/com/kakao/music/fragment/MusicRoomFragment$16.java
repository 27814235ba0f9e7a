/*
 * Callback that fills the activity section's adapter: showActivityPage creates the fragment's
 * shared activeAdapter if it is null, then stores the response's list as extra items and the pager
 * as the album total. appendActivityPage in the $15 listener needs this adapter to exist before it
 * can add pages.
 */
package com.kakao.music.fragment;

import com.kakao.music.adapter.MusicRoomActiveAdapter;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

class MusicRoomFragment$16
  implements BaseAsyncTask.OnPostExecuteListener
{
  final MusicRoomFragment fragment;

  MusicRoomFragment$16(MusicRoomFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onPostExecute(Object result)
  {
    showActivityPage((JSONObject)result);
  }

  public void showActivityPage(JSONObject response)
  {
    if ((this.fragment.getAppContext() == null) || (response == null)) {
      return;
    }
    // The adapter is built once and then reused. setHasMore gets true only for the viewer's own
    // profile, and header clicks go to favoriteClickListener.
    if (this.fragment.activeAdapter == null)
    {
      this.fragment.activeAdapter = new MusicRoomActiveAdapter(this.fragment.getAppContext(), null);
      this.fragment.activeAdapter.setHasMore(this.fragment.isOwnProfile());
      this.fragment.activeAdapter.setHeaderClickListener(this.fragment.favoriteClickListener);
    }
    JSONArray items = response.optJSONArray("list");
    this.fragment.activeAdapter.setExtraItems(items);
    this.fragment.activeAdapter.setAlbumTotal(response.optJSONObject("pager"));
  }
}
