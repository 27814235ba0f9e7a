/*
 * Chooses and opens the track dialog for the row that PlayButtonClickListener stored, once its
 * delay has passed. The branches are tried in order: first the parent fragment name (album song
 * list, then on-air list), then the list's itemClass (group BGM, free BGM). Any other list falls
 * through to the chart dialog, in its gift or normal form.
 */
package com.kakao.music.store;

import android.text.TextUtils;

import com.kakao.music.home.BgmDialogFragment;
import com.kakao.music.model.dto.BgmTrackGroupDto;
import com.kakao.music.model.dto.FreeBgmTrackDto;

import app.account.PreferenceStore;
import app.dialog.SlideDialogFragment;
import app.gift.GiftState;

public final class PlayDelayRunnable implements Runnable {
  public final PlayButtonClickListener ctx;

  public PlayDelayRunnable(PlayButtonClickListener ctx) {
    this.ctx = ctx;
  }

  @Override
  public void run() {
    if (TextUtils.equals("MusicroomAlbumSonglistFragment", ctx.adapter.outerFragment().parentFragmentName)) {
      // The album track type depends on whether the album profile's music room id equals the
      // signed-in user's own id. The row's btId is copied onto its track so that the dialog gets
      // it.
      boolean isMyMusicRoom = PreferenceStore.getInstance().getMyMrId().equals(ctx.adapter.outerFragment().musicRoomAlbumProfile.getMrId());
      ctx.item.getTrack().setBtId(ctx.item.getBtId());
      SongDialogFragment.showDialog(ctx.adapter.outerFragment().getFragmentManager(),
          ctx.item.getTrack(),
          isMyMusicRoom ? SongDialogFragment.TrackType.MY_MUSICROOM_ALBUM_DETAIL_TRACK : SongDialogFragment.TrackType.FRIEND_MUSICROOM_ALBUM_DETAIL_TRACK);
    } else if (TextUtils.equals("OnairSongListFragment", ctx.adapter.outerFragment().parentFragmentName)) {
      // On-air tracks also pass their broadcast program id; item.getBroadcastProgram() must be
      // non-null here.
      SongDialogFragment.showDialog(ctx.adapter.outerFragment().getFragmentManager(),
          ctx.item.getTrack(),
          SongDialogFragment.TrackType.ONAIR_TRACK,
          ctx.item.getBroadcastProgram().getBpId());
    } else if (BgmTrackGroupDto.class.isAssignableFrom(ctx.adapter.outerFragment().itemClass)) {
      BgmDialogFragment.showDialog(ctx.adapter.outerFragment().getFragmentManager(), ctx.item.getBgmTrackDto(), SlideDialogFragment.DialogSource.GroupBgmListFragment);
    } else if (FreeBgmTrackDto.class.isAssignableFrom(ctx.adapter.outerFragment().itemClass)) {
      SongDialogFragment.showDialog(ctx.adapter.outerFragment().getFragmentManager(), ctx.item.getTrack(), SongDialogFragment.TrackType.FREE_BGM);
    } else {
      // Gift mode is read from GiftState at the moment of the tap, not from the fragment's
      // giftMode field captured in onCreate.
      SongDialogFragment.showDialog(ctx.adapter.outerFragment().getFragmentManager(),
          ctx.item.getTrack(),
          GiftState.getInstance().isGiftMode() ? SongDialogFragment.TrackType.GIFT_CHART_TRACK : SongDialogFragment.TrackType.CHART_TRACK);
    }
  }
}
