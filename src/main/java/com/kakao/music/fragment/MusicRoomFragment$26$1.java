/*
 * Retry click on the profile header shown after a profile load returned no data; it calls
 * loadProfile again.
 */
package com.kakao.music.fragment;

import android.view.View;

class MusicRoomFragment$26$1
  implements View.OnClickListener
{
  final MusicRoomFragment$26 callback;

  MusicRoomFragment$26$1(MusicRoomFragment$26 callback)
  {
    this.callback = callback;
  }

  @Override
  public void onClick(View view)
  {
    this.callback.fragment.loadProfile();
  }
}
