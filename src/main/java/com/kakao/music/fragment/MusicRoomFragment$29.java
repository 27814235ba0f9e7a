/*
 * Task-completion listener that holds an access key. On true it shows a success toast, converts
 * the key with access$15800 and hands the result to access$15500. On false it shows the failure
 * toast. Results that arrive after the fragment lost its host activity are ignored.
 */
package com.kakao.music.fragment;

import com.kakao.music.task.base.BaseAsyncTask;

class MusicRoomFragment$29
  implements BaseAsyncTask.OnPostExecuteListener
{
  final MusicRoomFragment fragment;
  private final String accessKey;

  MusicRoomFragment$29(MusicRoomFragment paramMusicRoomFragment, String paramString)
  {
    this.fragment = paramMusicRoomFragment;
    this.accessKey = paramString;
  }

  @Override
  public void onPostExecute(Object paramObject)
  {
    // The task must deliver a non-null Boolean, since onResult unboxes it.
    onResult((Boolean)paramObject);
  }

  public void onResult(Boolean paramBoolean)
  {
    if (this.fragment.getHostActivity() == null)
      return;
    this.fragment.hideProgress();
    if (paramBoolean)
    {
      this.fragment.showToast(2131427581);
      String localString = MusicRoomFragment.access$15800(this.fragment, this.accessKey);
      MusicRoomFragment.access$15500(this.fragment, localString);
      return;
    }
    this.fragment.showToast(2131427582);
  }
}
