/*
 * Generated binding for the song-list card holder. The constructor looks up each of the card's
 * sub-views by id in the row layout and writes it into the holder's field. Typed lookups throw if
 * a view is missing or has another class, and the plain ones throw only if it is missing. unbind
 * nulls all twelve fields and refuses a second call.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.bgm.ProfileView;
import com.kakao.music.common.bgm.SingleTrackView;
import com.kakao.music.common.bgm.StatActionView;
import com.kakao.music.common.bgm.StoryView;
import com.kakao.music.common.bgm.VisitListenerView;

public class MusicroomSonglistViewHolder_ViewBinding implements Unbinder {
  public MusicroomSonglistViewHolder target;

  public MusicroomSonglistViewHolder_ViewBinding(MusicroomSonglistViewHolder target, View source) {
    this.target = target;

    // Root, divider, detail divider and bottom padding are bound as plain Views because the holder
    // needs no subtype for them.
    target.bgmCardRootView = Utils.findRequiredView(source, R.id.layout_bgm_root, "field 'bgmCardRootView'");
    target.profileView = Utils.findRequiredViewAsType(source, R.id.view_profile, "field 'profileView'", ProfileView.class);
    target.storyView = Utils.findRequiredViewAsType(source, R.id.view_story, "field 'storyView'", StoryView.class);
    target.singleTrackView = Utils.findRequiredViewAsType(source, R.id.view_track, "field 'singleTrackView'", SingleTrackView.class);
    target.visitViewDivider = Utils.findRequiredView(source, R.id.view_visit_listener_top_divider, "field 'visitViewDivider'");
    // Two VisitListenerView instances are bound, a normal one and a large one, from separate ids.
    target.visitListenerView = Utils.findRequiredViewAsType(source, R.id.view_visit_listener, "field 'visitListenerView'", VisitListenerView.class);
    target.visitListenerLargeView = Utils.findRequiredViewAsType(source, R.id.view_visit_listener_large, "field 'visitListenerLargeView'", VisitListenerView.class);
    target.statActionView = Utils.findRequiredViewAsType(source, R.id.view_stat_action, "field 'statActionView'", StatActionView.class);
    // The free markers are ImageViews, one normal size and one small size.
    target.free = Utils.findRequiredViewAsType(source, R.id.free, "field 'free'", ImageView.class);
    target.freeSmall = Utils.findRequiredViewAsType(source, R.id.free_small, "field 'freeSmall'", ImageView.class);
    target.detailDiv = Utils.findRequiredView(source, R.id.detail_div, "field 'detailDiv'");
    target.bottomPaddingView = Utils.findRequiredView(source, R.id.bottom_pading_view, "field 'bottomPaddingView'");
  }

  @Override
  public void unbind() {
    MusicroomSonglistViewHolder target = this.target;
    // Clearing target first makes any later unbind throw instead of writing to the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the card's views be collected while the holder object may
    // live on.
    target.bgmCardRootView = null;
    target.profileView = null;
    target.storyView = null;
    target.singleTrackView = null;
    target.visitViewDivider = null;
    target.visitListenerView = null;
    target.visitListenerLargeView = null;
    target.statActionView = null;
    target.free = null;
    target.freeSmall = null;
    target.detailDiv = null;
    target.bottomPaddingView = null;
  }
}
