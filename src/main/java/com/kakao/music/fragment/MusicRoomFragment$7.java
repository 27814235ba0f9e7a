/*
 * Image-load callback used when building a shortcut to a user's music room. Both outcomes create a
 * new ShortCutTask on the fragment and give it the value from access$12300 for the captured user,
 * the nickname and an image. They then start the task and hide progress. A failed load passes null
 * in place of the bitmap.
 */
package com.kakao.music.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.kakao.music.api.UserInfo;
import com.kakao.music.task.ShortCutTask;
import com.tortara.android.framework.imageloader.NewMonet;

class MusicRoomFragment$7
  implements NewMonet.MonetListener
{
  final MusicRoomFragment fragment;
  private final UserInfo userInfo;

  MusicRoomFragment$7(MusicRoomFragment paramMusicRoomFragment, UserInfo paramUserInfo)
  {
    this.fragment = paramMusicRoomFragment;
    this.userInfo = paramUserInfo;
  }

  @Override
  public void onLoaded(ImageView paramImageView, Bitmap paramBitmap)
  {
    this.fragment.shortCutTask = new ShortCutTask(this.fragment.getHostActivity());
    // The new task replaces whatever the fragment's shortCutTask field held and runs with an empty
    // argument array.
    this.fragment.shortCutTask.setShortcutInfo(MusicRoomFragment.access$12300(this.fragment, this.userInfo), this.userInfo.nickname, paramBitmap);
    this.fragment.shortCutTask.execute(new String[0]);
    this.fragment.hideProgress();
  }

  @Override
  public void onFailed()
  {
    this.fragment.shortCutTask = new ShortCutTask(this.fragment.getHostActivity());
    // Failure still sets up and runs the shortcut task, only without an image, so progress is
    // hidden on both paths.
    this.fragment.shortCutTask.setShortcutInfo(MusicRoomFragment.access$12300(this.fragment, this.userInfo), this.userInfo.nickname, null);
    this.fragment.shortCutTask.execute(new String[0]);
    this.fragment.hideProgress();
  }
}
