/*
 * Completion listener bound to an anchor view and a track. On true it opens the track's album
 * detail from that anchor for the room's user. Otherwise it calls access$14000 with 3 and false.
 */
package com.kakao.music.fragment;

import android.view.View;

import com.kakao.music.api.Track;
import com.kakao.music.task.base.BaseAsyncTask;

class MusicRoomFragment$5
  implements BaseAsyncTask.OnPostExecuteListener
{
  final MusicRoomFragment fragment;
  private final View anchorView;
  private final Track track;

  MusicRoomFragment$5(MusicRoomFragment paramMusicRoomFragment, View paramView, Track paramTrack)
  {
    this.fragment = paramMusicRoomFragment;
    this.anchorView = paramView;
    this.track = paramTrack;
  }

  @Override
  public void onPostExecute(Object paramObject)
  {
    // onResult unboxes the result, so the task must deliver a non-null Boolean.
    onResult((Boolean)paramObject);
  }

  public void onResult(Boolean paramBoolean)
  {
    if (paramBoolean)
    {
      this.fragment.openTrackAlbumDetail(this.anchorView, this.fragment.getUserInfo(), this.track);
      return;
    }
    MusicRoomFragment.access$14000(this.fragment, 3, false);
  }
}
