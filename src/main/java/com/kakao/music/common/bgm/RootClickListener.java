/*
 * Forwards a click on the view it is attached to into the callback's onClickView; TrackView sets
 * it on its root row.
 */
package com.kakao.music.common.bgm;

import android.view.View;

public final class RootClickListener implements View.OnClickListener {
  public final TrackView.ClickCallback callback;

  public RootClickListener(TrackView.ClickCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(View view) {
    callback.onClickView();
  }
}
