/*
 * Click handler for the music room activity section, which dispatches on the clicked view's id.
 * Each branch logs an event through sendGaEvent and reads the JSON item bound to the row, either
 * from a view tag or by row position in activeAdapter. It then opens an album, a track or a list
 * screen, or asks the user to confirm a delete. An album id above zero selects the album screens,
 * and any other value falls back to opening the single track.
 */
package com.kakao.music.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.kakao.music.activity.StartFragmentActivity;
import com.kakao.music.api.PlayList;
import com.kakao.music.api.Track;
import com.kakao.music.api.UserInfo;
import com.tortara.android.framework.dialog.SimpleDialogFragment;
import com.tortara.android.framework.utils.ViewHolderHelper;

import org.json.JSONObject;

class MusicRoomFragment$2
  implements View.OnClickListener
{
  final MusicRoomFragment fragment;

  MusicRoomFragment$2(MusicRoomFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    // albumId stays -1 unless the row's album info carries a user_album_id, so the track-only path
    // is the default.
    long albumId = -1L;
    switch (view.getId())
    {
    case 2131099727:
    {
      // Row click: the JSON item is read from the tag of a child view with a fixed id, not from
      // the row itself.
      View trackView = view.findViewById(2131100009);
      if ((trackView != null) && (trackView.getTag() != null) && ((trackView.getTag() instanceof JSONObject)))
      {
        JSONObject tag = (JSONObject)trackView.getTag();
        if (tag != null)
        {
          this.fragment.sendGaEvent("\ubba4\uc9c1\ub8f8", "\ud65c\ub3d9", "\ucd5c\uadfc \uacf5\uac10\ud55c \uace1 \uc544\uc774\ud15c \uc120\ud0dd");
          UserInfo info = UserInfo.fromJson(tag.optJSONObject("owner_kakao_info"));
          JSONObject trackJson = tag.optJSONObject("track");
          JSONObject albumInfo = tag.optJSONObject("user_album_info");
          long userAlbumId;
          if (albumInfo != null) {
            userAlbumId = albumInfo.optLong("user_album_id");
          } else {
            userAlbumId = -1L;
          }
          if (trackJson != null)
          {
            // A positive album id opens the album detail; otherwise openTrackAlbumDetail receives
            // the track parsed from the item.
            if (userAlbumId > 0L)
            {
              this.fragment.openAlbumDetail(view, info, userAlbumId);
              break;
            }
            this.fragment.openTrackAlbumDetail(view, info, PlayList.parseTrack(trackJson));
          }
        }
      }
      break;
    }
    case 2131100000:
      this.fragment.sendGaEvent("\ubba4\uc9c1\ub8f8", "\ud65c\ub3d9", "\uc0ad\uc81c");
      this.fragment.deleteId = ViewHolderHelper.getPosition(view);
      // The dialog opens only when deleteId is above zero, so position 0 never prompts. Request
      // code 1200 also serves as the dialog's tag.
      if (this.fragment.deleteId > 0) {
        SimpleDialogFragment.createBuilder(this.fragment.getActivity(), this.fragment.getActivity().getSupportFragmentManager()).setTitle(2131427641).setMessage(2131427642).setPositiveButtonText(2131427374).setNegativeButtonText(2131427368).setRequestCode(1200).setTag(String.valueOf(1200)).setCancelable(true).show();
      }
      break;
    case 2131100009:
    case 2131100019:
      // A JSON tag marks a recent track row, and an Integer tag marks an activity row whose data
      // is looked up by position in activeAdapter.
      if (view.getTag() != null)
      {
        if ((view.getTag() instanceof JSONObject))
        {
          JSONObject tag = (JSONObject)view.getTag();
          if (tag != null)
          {
            this.fragment.sendGaEvent("\ubba4\uc9c1\ub8f8", "\ud65c\ub3d9", "\ucd5c\uadfc \uacf5\uac10\ud55c \uace1 \uc7ac\uc0dd");
            UserInfo info = UserInfo.fromJson(tag.optJSONObject("owner_kakao_info"));
            JSONObject trackJson = tag.optJSONObject("track");
            JSONObject albumInfo = tag.optJSONObject("user_album_info");
            if (albumInfo != null) {
              albumId = albumInfo.optLong("user_album_id");
            }
            if (trackJson != null)
            {
              Track track = PlayList.parseTrack(tag);
              // When the album id is above zero, openTrackAlbum opens the track inside that album;
              // otherwise openTrack plays the track alone.
              if (albumId > 0L)
              {
                this.fragment.openTrackAlbum(info, track, albumId);
                break;
              }
              this.fragment.openTrack(info, track);
            }
          }
          break;
        }
        if ((view.getTag() instanceof Integer))
        {
          this.fragment.sendGaEvent("\ubba4\uc9c1\ub8f8", "\ud65c\ub3d9", "\ud65c\ub3d9 \uc544\uc774\ud15c \uc120\ud0dd");
          if (this.fragment.activeAdapter != null)
          {
            int position = ViewHolderHelper.getPosition(view);
            JSONObject item = this.fragment.activeAdapter.getJsonItem(position);
            if (item != null)
            {
              Track track = PlayList.parseTrack(item.optJSONObject("track"));
              UserInfo info = UserInfo.fromJson(item.optJSONObject("target_kakao_info"));
              // activity_type picks the action: WISH checks track status first, the three album
              // types open the user album, TRACK and TRACK_STORY open the track, and any other
              // type does nothing.
              String activityType = item.optString("activity_type");
              if (activityType.equals("WISH"))
              {
                if ((track != null) && (info != null)) {
                  // The listener built here receives the check result and chooses between
                  // openTrack and openWishTrack.
                  this.fragment.checkTrackStatus(info, track, new MusicRoomFragment$2$1(this, info, track));
                }
                break;
              }
              if ((!activityType.equals("ALBUM_CREATE")) && (!activityType.equals("ALBUM_TRACK_ADD")) && (!activityType.equals("ALBUM_STORY")))
              {
                if (((!activityType.equals("TRACK")) && (!activityType.equals("TRACK_STORY"))) || (track == null) || (info == null)) {
                  break;
                }
                this.fragment.openTrack(info, track);
                break;
              }
              if (info != null)
              {
                JSONObject userAlbum = item.optJSONObject("userAlbum");
                if (userAlbum != null)
                {
                  // A BLIND album is not opened and a toast is shown instead. Other albums open
                  // with no track and the album's user_album_id.
                  if (userAlbum.optString("status").equals("BLIND"))
                  {
                    this.fragment.showToastById(2131427607);
                    break;
                  }
                  Log.d("aa", "sdfsdfsf");
                  this.fragment.openTrackAlbum(info, null, userAlbum.optLong("user_album_id"));
                }
              }
            }
          }
        }
      }
      break;
    case 2131100282:
    {
      // The more button opens StartFragmentActivity with fragment key 8000 and the profile's user
      // info.
      this.fragment.sendGaEvent("\ubba4\uc9c1\ub8f8", "\ud65c\ub3d9", "\ucd5c\uadfc \uacf5\uac10\ud55c \uace1 \ub354\ubcf4\uae30");
      Intent intent = new Intent(this.fragment.getAppContext(), StartFragmentActivity.class);
      intent.putExtra("key_fragment", 8000);
      intent.putExtra("key_userinfo", this.fragment.getUserInfo());
      this.fragment.startActivity(intent);
      break;
    }
    default:
      break;
    }
  }
}
