/*
 * Completion listener for one page of the music-room track list. A null result installs the
 * fragment's empty adapter and shows a message with a retry action. That message is the task's own
 * when its return code is nonzero, and a string resource otherwise. A JSON result either builds a
 * new MusicRoomMusicAdapter or appends to the current one, then reads the pager block to learn
 * whether more pages follow and installs the music adapter. finishLoading runs for both kinds of
 * result once the host-activity check passes.
 */
package com.kakao.music.fragment;

import com.kakao.music.adapter.MusicRoomMusicAdapter;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

class MusicRoomFragment$9
  implements BaseAsyncTask.OnPostExecuteListener
{
  final MusicRoomFragment fragment;
  private final int page;

  MusicRoomFragment$9(MusicRoomFragment paramMusicRoomFragment, int paramInt)
  {
    this.fragment = paramMusicRoomFragment;
    this.page = paramInt;
  }

  @Override
  public void onPostExecute(Object paramObject)
  {
    onResult((JSONObject)paramObject);
  }

  public void onResult(JSONObject paramJSONObject)
  {
    // A result arriving after the fragment lost its host activity is dropped, and finishLoading is
    // not called for it.
    if (this.fragment.getHostActivity() == null)
      return;
    if (paramJSONObject == null)
    {
      this.fragment.setListAdapter(this.fragment.emptyAdapter);
      // Both retry listeners call loadMusicList(1), so a retry restarts with 1 rather than with
      // this.page.
      if (this.fragment.musicListTask.getRetCode() != 0)
        MusicRoomFragment.access$15400(this.fragment, this.fragment.musicListTask.getRetMessage(), this.fragment.getResString(2131427367), new MusicRoomFragment$9$1(this));
      else
        MusicRoomFragment.access$15400(this.fragment, this.fragment.getResString(2131427580), this.fragment.getResString(2131427367), new MusicRoomFragment$9$2(this));
    }
    else
    {
      JSONArray localJSONArray = paramJSONObject.optJSONArray("list");
      // No adapter yet, or page 1 or lower, builds a new adapter. A missing list becomes an empty
      // array so the adapter never gets null. A later page is appended to the existing adapter.
      if ((this.fragment.musicAdapter == null) || (this.page <= 1))
      {
        this.fragment.musicAdapter = new MusicRoomMusicAdapter(this.fragment.getHostActivity(), localJSONArray == null ? new JSONArray() : localJSONArray);
        this.fragment.musicAdapter.setHasMore(this.fragment.isOwner());
        this.fragment.musicAdapter.setHeaderClickListener(this.fragment.headerClickListener);
        // The list header is shown only for a new adapter with at least one track. Appended pages
        // never trigger it.
        if ((localJSONArray != null) && (localJSONArray.length() > 0))
          this.fragment.showMusicListHeader();
      }
      else
      {
        this.fragment.musicAdapter.appendItems(localJSONArray);
      }
      JSONObject pager = paramJSONObject.optJSONObject("pager");
      // optBoolean gives false when last is absent, so a missing flag keeps load-more enabled.
      this.fragment.isLastPage = pager.optBoolean("last");
      // The list is told whether this was the last page before load-more is re-enabled, and
      // re-enabling happens only while more pages remain.
      this.fragment.getListView().onLoadMoreComplete(this.fragment.isLastPage);
      if (!this.fragment.isLastPage)
        this.fragment.enableLoadMore();
      // The track total is refreshed from the same pager object on every page, not just the first.
      this.fragment.musicAdapter.setTrackTotal(pager);
      // The music adapter is installed on every JSON result, replacing the empty adapter left by
      // an earlier failure.
      this.fragment.setListAdapter(this.fragment.musicAdapter);
      this.fragment.updateListView();
    }
    this.fragment.finishLoading();
  }
}
