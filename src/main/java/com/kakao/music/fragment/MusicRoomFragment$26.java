/*
 * Callback for the profile load that fills the music room header. A present response hides the
 * retry header and shows the profile view. It then copies settings, favorite state, images,
 * message, nickname, visit counts and the new message badge into the fragment's views. A response
 * without the user's info object, or with an inactive user, shows a toast and closes the activity.
 * A null response shows the retry header and hides the profile.
 */
package com.kakao.music.fragment;

import android.text.TextUtils;
import android.view.View;

import com.kakao.music.activity.MusicRoomActivity;
import com.kakao.music.api.UserInfo;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.MiscUtils;

import org.json.JSONObject;

class MusicRoomFragment$26
  implements BaseAsyncTask.OnPostExecuteListener
{
  final MusicRoomFragment fragment;

  MusicRoomFragment$26(MusicRoomFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onPostExecute(Object result)
  {
    onUserInfoLoaded((JSONObject)result);
  }

  public void onUserInfoLoaded(JSONObject response)
  {
    if (this.fragment.getAppContext() == null) {
      return;
    }
    if (response != null)
    {
      this.fragment.headerContainer.setVisibility(8);
      this.fragment.profileInfoView.setVisibility(0);
      JSONObject jukeboxUserInfo = response.optJSONObject("jukebox_user_info");
      // Missing objects become empty JSONObjects, so the lookups below return their defaults
      // instead of needing null checks.
      if (jukeboxUserInfo == null) {
        jukeboxUserInfo = new JSONObject();
      }
      JSONObject userSettings = response.optJSONObject("user_settings");
      this.fragment.setUserSettings(userSettings);
      JSONObject kakaoInfo = jukeboxUserInfo.optJSONObject("kakao_info");
      // The whole user object becomes nicknameText's tag, and the $22 favorite callback reads it
      // back to save the favorite state.
      this.fragment.nicknameText.setTag(jukeboxUserInfo);
      if (kakaoInfo == null)
      {
        // Returning here skips the tab selection and the host activity call at the end of the
        // method.
        this.fragment.showToast("\ud0c8\ud1f4\ud55c \uc0ac\uc6a9\uc790 \uc785\ub2c8\ub2e4.");
        this.fragment.finishActivity();
        return;
      }
      UserInfo userInfo = UserInfo.fromJson(kakaoInfo);
      if (userInfo != null)
      {
        this.fragment.setLoginUser(userInfo);
        if (!userInfo.active)
        {
          this.fragment.showToast("\ud0c8\ud1f4\ud55c \uc0ac\uc6a9\uc790 \uc785\ub2c8\ub2e4.");
          this.fragment.finishActivity();
          return;
        }
      }
      this.fragment.actionsView.setVisibility(0);
      // The own profile hides the favorite button and keeps the current favorite flag, while other
      // profiles take the flag from is_favorite.
      if (this.fragment.isOwnProfile())
      {
        this.fragment.favoriteButton.setVisibility(8);
      }
      else
      {
        this.fragment.favorite = jukeboxUserInfo.optBoolean("is_favorite");
        this.fragment.favoriteButton.setVisibility(0);
      }
      this.fragment.favoriteButton.setSelected(this.fragment.favorite);
      JSONObject statisticInfo = jukeboxUserInfo.optJSONObject("statistic_info");
      if (statisticInfo == null) {
        statisticInfo = new JSONObject();
      }
      String background = response.optString("jukebox_background");
      String starYn = response.optString("star_yn");
      // isStar is true only for the exact string Y; a missing star_yn gives an empty string and
      // therefore false.
      this.fragment.isStar = starYn.equals("Y");
      String profileImageUrl = kakaoInfo.optString("profile_image_url", "");
      String fullProfileImageUrl = kakaoInfo.optString("full_profile_image_url", "");
      // Both URLs go into the image view's tag as a two-element array with profile_image_url
      // first; missing keys become empty strings.
      this.fragment.profileImageView.setTag(new String[] { profileImageUrl, fullProfileImageUrl });
      String message = response.optString("jukebox_message");
      if (!TextUtils.isEmpty(message))
      {
        this.fragment.messageText.setText(message);
        this.fragment.messageText.setTag(message);
      }
      else
      {
        // An empty message sets an empty tag and shows one of two fixed strings, depending on
        // whether this is the viewer's own profile.
        this.fragment.messageText.setTag("");
        if (this.fragment.isOwnProfile()) {
          this.fragment.messageText.setText(this.fragment.getString3(2131427634));
        } else {
          this.fragment.messageText.setText(this.fragment.getString3(2131427635));
        }
      }
      String nickname = kakaoInfo.optString("nickname");
      // Visit counts default to 0 and are shown after a label string, joined by one space, through
      // MiscUtils.formatCount.
      int totalVisit = statisticInfo.optInt("total_visit", 0);
      int todayVisit = statisticInfo.optInt("today_visit", 0);
      this.fragment.nicknameText.setText(nickname);
      this.fragment.roomTitleText.setText(MiscUtils.getRoomTitle(this.fragment.getAppContext(), nickname));
      this.fragment.totalVisitText.setText(this.fragment.getString3(2131427584) + " " + MiscUtils.formatCount(totalVisit));
      this.fragment.todayVisitText.setText(this.fragment.getString3(2131427583) + " " + MiscUtils.formatCount(todayVisit));
      this.fragment.loadProfileImage(profileImageUrl);
      this.fragment.loadBackgroundImage(this.fragment.getBackgroundUrl(background));
      long lastMessageDate = response.optLong("last_message_dt");
      // Badge shown when there is a recent message
      View newMessageBadge = this.fragment.profileHeaderView.findViewById(2131100311);
      if (MiscUtils.isRecent(lastMessageDate)) {
        newMessageBadge.setVisibility(0);
      } else {
        newMessageBadge.setVisibility(8);
      }
    }
    else
    {
      this.fragment.headerContainer.setVisibility(0);
      this.fragment.headerContainer.setOnClickListener(new MusicRoomFragment$26$1(this));
      this.fragment.profileInfoView.setVisibility(4);
    }
    // Tab 2 is chosen for the own profile and tab 3 otherwise, on both the success path and the
    // null response path.
    if (this.fragment.isOwnProfile()) {
      this.fragment.selectTab(2);
    } else {
      this.fragment.selectTab(3);
    }
    if ((this.fragment.getActivity() instanceof MusicRoomActivity)) {
      ((MusicRoomActivity)this.fragment.getActivity()).handleAfterCommand();
    }
  }
}
