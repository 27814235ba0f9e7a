/*
 * Completion listener for a wish-list deletion. On a true result it calls the fragment's
 * refreshWishList with 1; on false it does nothing.
 */
package com.kakao.music.fragment;

import com.kakao.music.task.base.BaseAsyncTask;

class MusicRoomFragment$3$2$1
  implements BaseAsyncTask.OnPostExecuteListener
{
  final MusicRoomFragment$3$2 menuListener;

  MusicRoomFragment$3$2$1(MusicRoomFragment$3$2 param2)
  {
    this.menuListener = param2;
  }

  @Override
  public void onPostExecute(Object paramObject)
  {
    // The result is unboxed, so the task must deliver a non-null Boolean.
    onResult((Boolean)paramObject);
  }

  public void onResult(Boolean paramBoolean)
  {
    if (paramBoolean)
      this.menuListener.clickListener.fragment.refreshWishList(1);
  }
}
