package com.kakao.music.common.bgm;

import android.view.View;

/**
 * Forwards a click to onClickMoreBtn(). callback must be non-null by the time of the click.
 */
public final class MoreClickListener implements View.OnClickListener {
  public final TrackView.ClickCallback callback;

  public MoreClickListener(TrackView.ClickCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(View view) {
    callback.onClickMoreBtn();
  }
}
