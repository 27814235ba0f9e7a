/*
 * Multipart upload whose completion handlers update the owning fragment. On error it hides
 * progress and shows a failure toast. On success it reads access_key from the JSON reply and
 * passes it to access$15700. Both handlers return early when the fragment has no host activity.
 */
package com.kakao.music.fragment;

import android.text.TextUtils;

import com.kakao.music.lib.upload.TaMultiPartUploader;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class MusicRoomFragment$28 extends TaMultiPartUploader
{
  final MusicRoomFragment fragment;

  MusicRoomFragment$28(MusicRoomFragment paramMusicRoomFragment, String paramString, List paramList1, List paramList2)
  {
    super(paramString, paramList1, paramList2);
    this.fragment = paramMusicRoomFragment;
  }

  @Override
  public void onError(String paramString)
  {
    if (this.fragment.getHostActivity() == null)
      return;
    this.fragment.hideProgress();
    this.fragment.showToast(2131427582);
  }

  @Override
  public void onSuccess(String paramString)
  {
    if (this.fragment.getHostActivity() == null)
      return;
    this.fragment.hideProgress();
    try
    {
      // A missing access_key or an unparsable reply leads to no further call, and progress is
      // already hidden by then.
      String accessKey = new JSONObject(paramString).optString("access_key");
      if (!TextUtils.isEmpty(accessKey))
        MusicRoomFragment.access$15700(this.fragment, accessKey);
    }
    catch (JSONException localJSONException)
    {
    }
  }
}
