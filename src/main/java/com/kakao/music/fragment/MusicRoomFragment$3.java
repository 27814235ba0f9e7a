/*
 * Single click listener shared by the views of the music room's wish section, dispatching on the
 * clicked view's id. Fixed ids open the user's profile or start StartFragmentActivity for result,
 * with fragment key 7000 or 6000. Any other view is resolved through its Integer tag. A negative
 * tag refers to the first recommended item, while a zero or positive tag is a wish-list position.
 * The view id then picks play, gift, purchase, the recommender's room, or a popup menu handled by
 * MusicRoomFragment$3$1 or MusicRoomFragment$3$2.
 */
package com.kakao.music.fragment;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.kakao.music.activity.StartFragmentActivity;
import com.kakao.music.api.PlayList;
import com.kakao.music.api.Track;
import com.kakao.music.api.UserInfo;

import org.json.JSONObject;

class MusicRoomFragment$3
  implements View.OnClickListener
{
  final MusicRoomFragment fragment;

  MusicRoomFragment$3(MusicRoomFragment paramMusicRoomFragment)
  {
    this.fragment = paramMusicRoomFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    // Menu resource used when the viewer owns the room. Other viewers get the second menu resource
    // in the inflate calls below.
    int ownerMenu = 2131623942;
    switch (paramView.getId())
    {
    case 2131099773:
    case 2131100292:
      // Both view ids open the profile of the room's user from getUserInfo.
      this.fragment.openProfile(this.fragment.getUserInfo());
      break;
    case 2131100244:
    {
      this.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\uc704\uc2dc", "\uc704\uc2dc \uace1 \ud3b8\uc9d1");
      Intent intent = new Intent(this.fragment.getHostActivity(), StartFragmentActivity.class);
      intent.putExtra("key_fragment", 7000);
      intent.putExtra("key_userinfo", this.fragment.getUserInfo());
      // The result returns to this fragment under request code 6001, distinct from the 6000 used
      // for the recommendation list below, so the two flows can be told apart.
      this.fragment.startActivityForResult(intent, 6001);
      break;
    }
    case 2131100295:
    {
      this.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\uc704\uc2dc", "\ucd94\ucc9c \ubc1b\uc740\uace1 \ub354 \ubcf4\uae30");
      Intent intent = new Intent(this.fragment.getHostActivity(), StartFragmentActivity.class);
      intent.putExtra("key_fragment", 6000);
      intent.putExtra("key_userinfo", this.fragment.getUserInfo());
      this.fragment.startActivityForResult(intent, 6000);
      break;
    }
    default:
      // Views without an Integer tag fall through with no action, because the tag is the only link
      // from a row view to its data.
      if ((paramView.getTag() != null) && ((paramView.getTag() instanceof Integer)))
      {
        int position = (Integer)paramView.getTag();
        // a negative tag marks the recommended track entry
        if (position < 0)
        {
          // Only index 0 is read, so every negative tag refers to the same single entry. An index
          // with no object yields null, and the click is then ignored.
          JSONObject recommendItem = this.fragment.wishAdapter.getRecommendList().optJSONObject(0);
          if (recommendItem != null)
          {
            Track track = null;
            switch (paramView.getId())
            {
            case 2131099767:
            {
              JSONObject trackJson = recommendItem.optJSONObject("track");
              // The menu is shown even when the item has no track object. The listener then
              // receives a null track, which only its delete and add-to-wish items check.
              Track recommendedTrack = trackJson != null ? PlayList.parseTrack(trackJson) : track;
              PopupMenu menu = new PopupMenu(this.fragment.getActivity(), paramView);
              // Owners get ownerMenu. The same choice is made for wish rows below.
              menu.inflate(!this.fragment.isOwner() ? 2131623941 : ownerMenu);
              menu.setOnMenuItemClickListener(new MusicRoomFragment$3$1(this, recommendedTrack, recommendItem));
              menu.show();
              break;
            }
            case 2131099798:
            {
              JSONObject recommenderJson = recommendItem.optJSONObject("recommend_kakao_info");
              if (recommenderJson != null)
              {
                this.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\uc704\uc2dc", "\ucd94\ucc9c \ud55c \uc0ac\ub78c \ubba4\uc9c1\ub8f8");
                // The user parsed from recommend_kakao_info is the recommender, so this opens that
                // user's music room rather than the current one.
                UserInfo info = UserInfo.fromJson(recommenderJson);
                this.fragment.openMusicRoom(info);
              }
              break;
            }
            case 2131100009:
            {
              JSONObject trackJson = recommendItem.optJSONObject("track");
              if (trackJson != null)
              {
                this.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\uc704\uc2dc", "\ucd94\ucc9c \ubc1b\uc740\uace1 \uc7ac\uc0dd");
                Track recommendedTrack = PlayList.parseTrack(trackJson);
                if (recommendedTrack != null)
                  this.fragment.playTrack(this.fragment.getUserInfo().nickname + " \ucd94\ucc9c \ubc1b\uc740\uace1", recommendedTrack, this.fragment.getUserInfo());
              }
              break;
            }
            case 2131100204:
            {
              JSONObject trackJson = recommendItem.optJSONObject("track");
              if (trackJson != null)
              {
                Track recommendedTrack = PlayList.parseTrack(trackJson);
                this.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\uc704\uc2dc", "\ucd94\ucc9c \ubc1b\uc740\uace1 \uc120\ubb3c");
                if (recommendedTrack != null)
                  this.fragment.sendGift(this.fragment.getUserInfo(), this.fragment.createGiftItem(recommendedTrack));
              }
              break;
            }
            case 2131100246:
            {
              JSONObject trackJson = recommendItem.optJSONObject("track");
              if (trackJson != null)
              {
                this.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\uc704\uc2dc", "\ucd94\ucc9c \ubc1b\uc740\uace1 \uad6c\uc785");
                Track recommendedTrack = PlayList.parseTrack(trackJson);
                if (recommendedTrack != null)
                  this.fragment.purchaseTrack(recommendedTrack);
              }
              break;
            }
            default:
              break;
            }
          }
          // This break ends the default case, so a click on the recommended entry never reaches
          // the wish-row lookup below.
          break;
        }
        // A non-negative tag is a position in wishAdapter. A position with no item gives null, and
        // the click is dropped.
        JSONObject wishItem = this.fragment.wishAdapter.getWishItem(position);
        if (wishItem != null)
        {
          JSONObject trackJson = wishItem.optJSONObject("track");
          if (trackJson != null)
          {
            // The parsed track goes to each action below as it is, including to the popup menu
            // listener.
            Track track = PlayList.parseTrack(trackJson);
            switch (paramView.getId())
            {
            case 2131099767:
            {
              PopupMenu menu = new PopupMenu(this.fragment.getActivity(), paramView);
              menu.inflate(!this.fragment.isOwner() ? 2131623941 : ownerMenu);
              menu.setOnMenuItemClickListener(new MusicRoomFragment$3$2(this, track));
              menu.show();
              break;
            }
            case 2131100009:
              this.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\uc704\uc2dc", "\uc704\uc2dc \uace1 \uc7ac\uc0dd");
              // The playlist title comes from a string resource formatted with the room owner's
              // nickname.
              this.fragment.playTrack(String.format(this.fragment.getResString(2131427575), this.fragment.getUserInfo().nickname), track, this.fragment.getUserInfo());
              break;
            case 2131100204:
              this.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\uc704\uc2dc", "\uc704\uc2dc \uace1 \uc120\ubb3c");
              this.fragment.sendGift(this.fragment.getUserInfo(), this.fragment.createGiftItem(track));
              break;
            case 2131100246:
              this.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\uc704\uc2dc", "\uc704\uc2dc \uace1 \uad6c\ub9e4");
              this.fragment.purchaseTrack(track);
              break;
            default:
              break;
            }
          }
        }
      }
      break;
    }
  }
}
