/*
 * Attaches the views of a FriendFolloweeTrackViewHolder and wires its blind-link click, then
 * undoes both in unbind. The constructor fills each field by id and installs a
 * BlindLinkClickListener that calls the holder's onClickBlindLink. unbind throws if run twice,
 * nulls the fields and removes that listener.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.bgm.ProfileView;
import com.kakao.music.common.bgm.SingleTrackView;
import com.kakao.music.common.bgm.StatActionView;
import com.kakao.music.common.bgm.StoryView;
import com.kakao.music.common.bgm.VisitListenerView;

public class FriendFolloweeTrackViewHolder_ViewBinding implements Unbinder {
  public FriendFolloweeTrackViewHolder target;

  /**
   * Kept so unbind can remove the click listener; the holder has no field for this view.
   */
  public View blindLinkView;

  public FriendFolloweeTrackViewHolder_ViewBinding(final FriendFolloweeTrackViewHolder target,
      View source) {
    this.target = target;

    target.baseFriendCardLayout = Utils.findRequiredView(source, R.id.layout_friend_card, "field 'baseFriendCardLayout'");
    target.profileView = Utils.findRequiredViewAsType(source, R.id.view_profile, "field 'profileView'", ProfileView.class);
    target.storyView = Utils.findRequiredViewAsType(source, R.id.view_story, "field 'storyView'", StoryView.class);
    target.visitViewDivider = Utils.findRequiredView(source, R.id.view_visit_listener_top_divider, "field 'visitViewDivider'");
    target.visitListenerView = Utils.findRequiredViewAsType(source, R.id.view_visit_listener, "field 'visitListenerView'", VisitListenerView.class);
    target.statActionView = Utils.findRequiredViewAsType(source, R.id.view_stat_action, "field 'statActionView'", StatActionView.class);
    target.detailDividerView = Utils.findRequiredView(source, R.id.detail_div, "field 'detailDividerView'");
    target.trackMoreTxt = Utils.findRequiredViewAsType(source, R.id.txt_track_more, "field 'trackMoreTxt'", TextView.class);
    target.trackMoreView = Utils.findRequiredView(source, R.id.layout_track_more, "field 'trackMoreView'");
    target.viewTrack = Utils.findRequiredViewAsType(source, R.id.view_track, "field 'viewTrack'", SingleTrackView.class);
    // The lookup throws an exception naming onClickBlindLink if the layout lacks the blind_link
    // id.
    View view = Utils.findRequiredView(source, R.id.blind_link, "method 'onClickBlindLink'");
    blindLinkView = view;
    // The debounced listener holds the holder, so the holder stays reachable from this view until
    // unbind removes the listener.
    view.setOnClickListener(new BlindLinkClickListener(target));
  }

  @Override
  public void unbind() {
    FriendFolloweeTrackViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.baseFriendCardLayout = null;
    target.profileView = null;
    target.storyView = null;
    target.visitViewDivider = null;
    target.visitListenerView = null;
    target.statActionView = null;
    target.detailDividerView = null;
    target.trackMoreTxt = null;
    target.trackMoreView = null;
    target.viewTrack = null;

    // The listener is removed before the reference is dropped, so the view no longer keeps the
    // holder reachable through it.
    blindLinkView.setOnClickListener(null);
    blindLinkView = null;
  }
}
