/*
 * Handles item picks in the popup menu opened for the recommended track entry. Each item logs an
 * event through sendEvent, then forwards the captured track to a fragment action: recommend, album
 * info, artist info or add to the wish list. Delete does not act at once. It stores the
 * recommendation and track ids on the fragment and opens a confirmation dialog with request code
 * 1204, so the deletion depends on how that dialog's answer is handled.
 */
package com.kakao.music.fragment;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.kakao.music.api.Track;
import com.kakao.music.task.base.BaseAsyncTask;
import com.tortara.android.framework.dialog.SimpleDialogFragment;

import org.json.JSONObject;

class MusicRoomFragment$3$1
  implements PopupMenu.OnMenuItemClickListener
{
  final MusicRoomFragment$3 clickListener;
  private final Track track;
  private final JSONObject recommendItem;

  MusicRoomFragment$3$1(MusicRoomFragment$3 param3, Track paramTrack, JSONObject paramJSONObject)
  {
    this.clickListener = param3;
    this.track = paramTrack;
    this.recommendItem = paramJSONObject;
  }

  @Override
  public boolean onMenuItemClick(MenuItem paramMenuItem)
  {
    switch (paramMenuItem.getItemId())
    {
    case 2131099725:
      // Delete needs both the track and the recommendation item, because both ids are stored. If
      // either is missing, the pick is ignored without logging an event.
      if ((this.track == null) || (this.recommendItem == null))
        break;
      this.clickListener.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\uc704\uc2dc", "\ucd94\ucc9c \ubc1b\uc740\uace1 \ucee8\ud14d\uc2a4\ud2b8 \uba54\ub274 - \uc0ad\uc81c");
      // Both ids are stored on the fragment before the dialog opens, so they outlive this
      // listener. A second delete pick before the dialog is answered overwrites them.
      this.clickListener.fragment.pendingRecommendId = this.recommendItem.optString("music_recommend_id");
      this.clickListener.fragment.pendingTrackId = String.valueOf(this.track.trackId);
      SimpleDialogFragment.createBuilder(this.clickListener.fragment.getActivity(), this.clickListener.fragment.getActivity().getSupportFragmentManager()).setTitle(2131427647).setMessage(2131427648).setPositiveButtonText(2131427374).setNegativeButtonText(2131427368).setRequestCode(1204).setTag(String.valueOf(1204)).setCancelable(true).show();
      break;
    case 2131100344:
      this.clickListener.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\uc704\uc2dc", "\ucd94\ucc9c \ubc1b\uc740\uace1 \ucee8\ud14d\uc2a4\ud2b8 \uba54\ub274 - \ucd94\ucc9c");
      // Recommend, album and artist pass the track without a null check. Delete and add-to-wish
      // check the track first.
      this.clickListener.fragment.recommendTrack(this.track, null);
      break;
    case 2131100347:
      this.clickListener.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\uc704\uc2dc", "\ucd94\ucc9c \ubc1b\uc740\uace1 \ucee8\ud14d\uc2a4\ud2b8 \uba54\ub274 - \uc568\ubc94 \uc815\ubcf4");
      this.clickListener.fragment.showAlbumInfo(this.track, this.clickListener.fragment.getUserInfo());
      break;
    case 2131100348:
      this.clickListener.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\uc704\uc2dc", "\ucd94\ucc9c \ubc1b\uc740\uace1 \ucee8\ud14d\uc2a4\ud2b8 \uba54\ub274 - \uc544\ud2f0\uc2a4\ud2b8 \uc815\ubcf4");
      this.clickListener.fragment.showArtistInfo(this.track, this.clickListener.fragment.getUserInfo());
      break;
    case 2131100349:
      this.clickListener.fragment.sendEvent("\ubba4\uc9c1\ub8f8", "\uc704\uc2dc", "\ucd94\ucc9c \ubc1b\uc740\uace1 \ucee8\ud14d\uc2a4\ud2b8 \uba54\ub274 - \uc704\uc2dc\ub2f4\uae30");
      if (this.track != null)
        this.clickListener.fragment.addWish(String.valueOf(this.track.trackId), (BaseAsyncTask.OnPostExecuteListener)null);
      break;
    default:
      break;
    }
    // Returning false reports the menu click as not consumed by this listener.
    return false;
  }
}
