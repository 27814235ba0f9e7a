/*
 * Retry click handler used when the music list result was null with a zero return code; it calls
 * loadMusicList with 1, the same as the other retry.
 */
package com.kakao.music.fragment;

import android.view.View;

class MusicRoomFragment$9$2
  implements View.OnClickListener
{
  final MusicRoomFragment$9 loadListener;

  MusicRoomFragment$9$2(MusicRoomFragment$9 param9)
  {
    this.loadListener = param9;
  }

  @Override
  public void onClick(View paramView)
  {
    this.loadListener.fragment.loadMusicList(1);
  }
}
