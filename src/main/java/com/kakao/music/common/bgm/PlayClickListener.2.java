package com.kakao.music.common.bgm;

import android.view.View;

/**
 * Forwards a click to onClickPlayBtn(). callback must be non-null by the time of the click.
 */
public final class PlayClickListener implements View.OnClickListener {
  public final TrackView.ClickCallback callback;

  public PlayClickListener(TrackView.ClickCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(View view) {
    callback.onClickPlayBtn();
  }
}
