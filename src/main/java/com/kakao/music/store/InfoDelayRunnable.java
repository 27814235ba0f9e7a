/*
 * The delayed second step of InfoButtonClickListener. It shows BgmDialogFragment for the stored
 * item's BgmTrackDto, using the list fragment's FragmentManager reached through the adapter.
 */
package com.kakao.music.store;

import com.kakao.music.home.BgmDialogFragment;

import app.dialog.SlideDialogFragment;

public final class InfoDelayRunnable implements Runnable {
  public final InfoButtonClickListener ctx;

  public InfoDelayRunnable(InfoButtonClickListener ctx) {
    this.ctx = ctx;
  }

  @Override
  public void run() {
    BgmDialogFragment.showDialog(ctx.adapter.outerFragment().getFragmentManager(), ctx.item.getBgmTrackDto(), SlideDialogFragment.DialogSource.MusicroomArtistGroupSongListFragment);
  }
}
