/*
 * Retry button for the wish list view shown when the load returned no data with return code 0; it
 * reloads from wishPage.
 */
package com.kakao.music.fragment;

import android.view.View;

class MusicRoomFragment$17$2
  implements View.OnClickListener
{
  final MusicRoomFragment$17 callback;

  MusicRoomFragment$17$2(MusicRoomFragment$17 callback)
  {
    this.callback = callback;
  }

  @Override
  public void onClick(View view)
  {
    this.callback.fragment.loadWishList(this.callback.fragment.wishPage);
  }
}
