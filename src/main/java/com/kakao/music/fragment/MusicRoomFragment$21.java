/*
 * Callback for deleting an activity entry. Only when the response is present and activeDeleteTask
 * reports return code 0 does it show a toast, clear activeLoaded and reload the activity list from
 * page 1. In every other case nothing visible happens.
 */
package com.kakao.music.fragment;

import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

class MusicRoomFragment$21
  implements BaseAsyncTask.OnPostExecuteListener
{
  final MusicRoomFragment fragment;

  MusicRoomFragment$21(MusicRoomFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onPostExecute(Object result)
  {
    onActivityDeleted((JSONObject)result);
  }

  public void onActivityDeleted(JSONObject response)
  {
    if ((this.fragment.getAppContext() != null) && (response != null) && (this.fragment.activeDeleteTask.getRetCode() == 0))
    {
      this.fragment.showToast("\uc120\ud0dd\ud558\uc2e0 \ud65c\ub3d9 \ub0b4\uc5ed\uc744 \uc0ad\uc81c \ud558\uc600\uc2b5\ub2c8\ub2e4.");
      this.fragment.activeLoaded = false;
      this.fragment.refreshActiveList(1);
    }
  }
}
