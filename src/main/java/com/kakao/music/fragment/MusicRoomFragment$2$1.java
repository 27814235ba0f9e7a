/*
 * Callback for the track status check started when a WISH activity item is tapped in the $2 click
 * handler; it keeps the user and track from that tap. A true result opens the track with
 * openTrack, while false opens it through openWishTrack with a fixed label.
 */
package com.kakao.music.fragment;

import com.kakao.music.api.Track;
import com.kakao.music.api.UserInfo;
import com.kakao.music.task.base.BaseAsyncTask;

class MusicRoomFragment$2$1
  implements BaseAsyncTask.OnPostExecuteListener
{
  final MusicRoomFragment$2 clickListener;
  private final UserInfo info;
  private final Track track;

  MusicRoomFragment$2$1(MusicRoomFragment$2 clickListener, UserInfo info, Track track)
  {
    this.clickListener = clickListener;
    this.info = info;
    this.track = track;
  }

  @Override
  public void onPostExecute(Object result)
  {
    onShareChoice((Boolean)result);
  }

  public void onShareChoice(Boolean available)
  {
    if (available) {
      this.clickListener.fragment.openTrack(this.info, this.track);
    } else {
      this.clickListener.fragment.openWishTrack("\uc704\uc2dc\uace1", this.track, this.info);
    }
  }
}
