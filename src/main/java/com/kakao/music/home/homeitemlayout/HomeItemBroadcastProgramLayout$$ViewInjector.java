/*
 * Looks up the two BroadcastProgramItemContainer views by id and assigns them to the layout's two
 * container fields during ButterKnife.inject; reset clears both. Both ids are required, so the
 * layout must hold both containers even when only one program is shown.
 */
package com.kakao.music.home.homeitemlayout;

import android.view.View;

import butterknife.ButterKnife;

import com.kakao.music.R;
import com.kakao.music.common.layout.BroadcastProgramItemContainer;

public class HomeItemBroadcastProgramLayout$$ViewInjector<T extends HomeItemBroadcastProgramLayout> implements ButterKnife.Injector<T> {
   @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
     target.broadcastProgramItemContainer0 = finder.castView((View)finder.findRequiredView(source, R.id.container_broadcast_program_0, "field 'broadcastProgramItemContainer0'"), R.id.container_broadcast_program_0, "field 'broadcastProgramItemContainer0'");
     target.broadcastProgramItemContainer1 = finder.castView((View)finder.findRequiredView(source, R.id.container_broadcast_program_1, "field 'broadcastProgramItemContainer1'"), R.id.container_broadcast_program_1, "field 'broadcastProgramItemContainer1'");
   }

   @Override public void reset(T target) {
     target.broadcastProgramItemContainer0 = null;
     target.broadcastProgramItemContainer1 = null;
   }
}
