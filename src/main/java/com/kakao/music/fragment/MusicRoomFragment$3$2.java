/*
 * Handles item picks in the popup menu opened for one wish-list track. Each item logs an event,
 * then forwards the captured track to the fragment: delete from the wish list, recommend, album
 * info, artist info or add to the wish list. Delete runs at once, with no confirmation dialog, and
 * passes a listener that refreshes the list when the task reports success.
 */
package com.kakao.music.fragment;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.kakao.music.api.Track;
import com.kakao.music.task.base.BaseAsyncTask;

class MusicRoomFragment$3$2
  implements PopupMenu.OnMenuItemClickListener
{
  final MusicRoomFragment$3 clickListener;
  private final Track track;

  MusicRoomFragment$3$2(MusicRoomFragment$3 param3, Track paramTrack)
  {
    this.clickListener = param3;
    this.track = paramTrack;
  }

  @Override
  public boolean onMenuItemClick(MenuItem paramMenuItem)
  {
    switch (paramMenuItem.getItemId())
    {
    case 2131099725:
      if (this.track != null)
      {
        this.clickListener.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\uc704\uc2dc", "\uc704\uc2dc \uace1 \ucee8\ud14d\uc2a4\ud2b8 \uba54\ub274 - \uc0ad\uc81c");
        // The track id is sent as a decimal string, so trackId 12345 becomes "12345". The nested
        // listener keeps this object and reaches the fragment through clickListener.
        this.clickListener.fragment.deleteWish(String.valueOf(this.track.trackId), new MusicRoomFragment$3$2$1(this));
      }
      break;
    case 2131100344:
      this.clickListener.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\uc704\uc2dc", "\uc704\uc2dc \uace1 \ucee8\ud14d\uc2a4\ud2b8 \uba54\ub274 - \ucd94\ucc9c");
      // Recommend, album and artist pass the track without a null check. Delete and add-to-wish
      // skip the action when the track is null.
      this.clickListener.fragment.recommendTrack(this.track, null);
      break;
    case 2131100347:
      this.clickListener.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\uc704\uc2dc", "\uc704\uc2dc \uace1 \ucee8\ud14d\uc2a4\ud2b8 \uba54\ub274 - \uc568\ubc94 \uc815\ubcf4");
      this.clickListener.fragment.showAlbumInfo(this.track, this.clickListener.fragment.getUserInfo());
      break;
    case 2131100348:
      this.clickListener.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\uc704\uc2dc", "\uc704\uc2dc \uace1 \ucee8\ud14d\uc2a4\ud2b8 \uba54\ub274 - \uc544\ud2f0\uc2a4\ud2b8 \uc815\ubcf4");
      this.clickListener.fragment.showArtistInfo(this.track, this.clickListener.fragment.getUserInfo());
      break;
    case 2131100349:
      this.clickListener.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\uc704\uc2dc", "\uc704\uc2dc \uace1 \ucee8\ud14d\uc2a4\ud2b8 \uba54\ub274 - \uc704\uc2dc \ub2f4\uae30");
      if (this.track != null)
        this.clickListener.fragment.addWish(String.valueOf(this.track.trackId), (BaseAsyncTask.OnPostExecuteListener)null);
      break;
    default:
      break;
    }
    return false;
  }
}
