/*
 * Callback for the favorite toggle request, which dismisses the progress dialog whatever the
 * result. On success it flips the fragment's favorite flag and saves it, with the user JSON kept
 * in nicknameText's tag, through the local database singleton. favoriteButton's selected state
 * then follows the flag.
 */
package com.kakao.music.fragment;

import com.kakao.music.api.KakaoDb;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

class MusicRoomFragment$22
  implements BaseAsyncTask.OnPostExecuteListener
{
  final MusicRoomFragment fragment;

  MusicRoomFragment$22(MusicRoomFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onPostExecute(Object result)
  {
    onFavoriteToggled((Boolean)result);
  }

  public void onFavoriteToggled(Boolean success)
  {
    this.fragment.dismissProgressDialog();
    if (success)
    {
      this.fragment.favorite = !this.fragment.favorite;
      if ((this.fragment.nicknameText.getTag() != null) && ((this.fragment.nicknameText.getTag() instanceof JSONObject))) {
        KakaoDb.getInstance(this.fragment.getAppContext()).setFavoriteFriend((JSONObject)this.fragment.nicknameText.getTag(), this.fragment.favorite);
      }
      this.fragment.favoriteButton.setSelected(this.fragment.favorite);
    }
  }
}
