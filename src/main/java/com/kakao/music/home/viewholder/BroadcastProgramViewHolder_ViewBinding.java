/*
 * Assigns the two program containers of BroadcastProgramViewHolder from the inflated source view,
 * failing at once if either id is missing or has another type. unbind clears both fields and the
 * stored target, and calling it twice throws IllegalStateException. No click wiring happens here,
 * since the holder attaches its listener in bindView.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.BroadcastProgramItemContainer;

public class BroadcastProgramViewHolder_ViewBinding implements Unbinder {
  public BroadcastProgramViewHolder target;

  public BroadcastProgramViewHolder_ViewBinding(BroadcastProgramViewHolder target, View source) {
    this.target = target;

    target.broadcastProgramItemContainer0 = Utils.findRequiredViewAsType(source, R.id.container_broadcast_program_0, "field 'broadcastProgramItemContainer0'", BroadcastProgramItemContainer.class);
    target.broadcastProgramItemContainer1 = Utils.findRequiredViewAsType(source, R.id.container_broadcast_program_1, "field 'broadcastProgramItemContainer1'", BroadcastProgramItemContainer.class);
  }

  @Override
  public void unbind() {
    BroadcastProgramViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.broadcastProgramItemContainer0 = null;
    target.broadcastProgramItemContainer1 = null;
  }
}
