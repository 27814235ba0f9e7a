/*
 * Handles a tap on a row's more button in small-BGM lists. It posts a HideInputMethodEvent, then
 * runs InfoDelayRunnable 200 ms later, which opens the BGM dialog for item.
 */
package com.kakao.music.store;

import android.view.View;

import com.kakao.music.model.dto.CommonTrackDto;

import app.event.EventBusHolder;
import app.event.HideInputMethodEvent;

public final class InfoButtonClickListener implements View.OnClickListener {
  public final SongListFragment.SongAdapter adapter;
  public final CommonTrackDto item;

  public InfoButtonClickListener(SongListFragment.SongAdapter adapter, CommonTrackDto item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    EventBusHolder.getInstance().post(new HideInputMethodEvent());
    // The runnable is posted on the tapped view and reads adapter and item back through this
    // listener.
    v.postDelayed(new InfoDelayRunnable(this), 200L);
  }
}
