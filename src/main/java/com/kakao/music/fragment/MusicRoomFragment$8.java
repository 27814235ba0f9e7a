/*
 * Completion listener that calls the fragment's reloadRoomInfo when the task reports true, and
 * does nothing on false.
 */
package com.kakao.music.fragment;

import com.kakao.music.task.base.BaseAsyncTask;

class MusicRoomFragment$8
  implements BaseAsyncTask.OnPostExecuteListener
{
  final MusicRoomFragment fragment;

  MusicRoomFragment$8(MusicRoomFragment paramMusicRoomFragment)
  {
    this.fragment = paramMusicRoomFragment;
  }

  @Override
  public void onPostExecute(Object paramObject)
  {
    // The result must be a non-null Boolean, since onResult unboxes it.
    onResult((Boolean)paramObject);
  }

  public void onResult(Boolean paramBoolean)
  {
    if (paramBoolean)
      this.fragment.reloadRoomInfo();
  }
}
