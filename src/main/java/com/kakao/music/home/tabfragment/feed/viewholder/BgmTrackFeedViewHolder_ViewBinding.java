/*
 * Connects a BgmTrackFeedViewHolder to the views of its inflated layout. The constructor looks up
 * each required view by resource id and stores it in the holder's fields, then gives the
 * blind-link view a click listener that forwards to the holder's onClickBlindLink. unbind undoes
 * this: it clears every holder field, removes the listener and drops its own references. Each
 * binding can be unbound once; a second unbind throws because target is already null.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.bgm.ProfileView;
import com.kakao.music.common.bgm.SingleTrackView;
import com.kakao.music.common.bgm.StatActionView;
import com.kakao.music.common.bgm.StoryView;
import com.kakao.music.common.bgm.VisitListenerView;
import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.common.feed.FeedCommentView;

public class BgmTrackFeedViewHolder_ViewBinding implements Unbinder {
    public BgmTrackFeedViewHolder target;

    /**
     * Kept only so unbind can remove the click listener, since the holder has no field for this
     * view.
     */
    public View blindLinkView;

    public BgmTrackFeedViewHolder_ViewBinding(final BgmTrackFeedViewHolder target, View source) {
        this.target = target;

        View view;
        // Butterknife's required lookups throw if the id is not in the layout, and the quoted text
        // names the field in that error.
        target.feedCardHeaderView = Utils.findRequiredViewAsType(source, R.id.feedCardHeaderView, "field 'feedCardHeaderView'", FeedCardHeaderView.class);
        target.baseFriendCardLayout = Utils.findRequiredView(source, R.id.layout_friend_card, "field 'baseFriendCardLayout'");
        target.profileView = Utils.findRequiredViewAsType(source, R.id.view_profile, "field 'profileView'", ProfileView.class);
        target.storyView = Utils.findRequiredViewAsType(source, R.id.view_story, "field 'storyView'", StoryView.class);
        target.visitViewDivider = Utils.findRequiredView(source, R.id.view_visit_listener_top_divider, "field 'visitViewDivider'");
        target.visitListenerView = Utils.findRequiredViewAsType(source, R.id.view_visit_listener, "field 'visitListenerView'", VisitListenerView.class);
        target.statActionView = Utils.findRequiredViewAsType(source, R.id.view_stat_action, "field 'statActionView'", StatActionView.class);
        target.detailDividerView = Utils.findRequiredView(source, R.id.detail_div, "field 'detailDividerView'");
        target.viewTrack = Utils.findRequiredViewAsType(source, R.id.view_track, "field 'viewTrack'", SingleTrackView.class);
        target.viewFeedComment = Utils.findRequiredViewAsType(source, R.id.view_feed_comment, "field 'viewFeedComment'", FeedCommentView.class);
        // The description names a method rather than a field because this view is looked up only
        // to receive the click handler.
        view = Utils.findRequiredView(source, R.id.blind_link, "method 'onClickBlindLink'");
        blindLinkView = view;
        view.setOnClickListener(new BlindLinkClickListener(target));
    }

    @Override
    public void unbind() {
        BgmTrackFeedViewHolder target = this.target;
        // Guards against a second unbind; target is cleared just below, so the second call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feedCardHeaderView = null;
        target.baseFriendCardLayout = null;
        target.profileView = null;
        target.storyView = null;
        target.visitViewDivider = null;
        target.visitListenerView = null;
        target.statActionView = null;
        target.detailDividerView = null;
        target.viewTrack = null;
        target.viewFeedComment = null;

        // Removing the listener frees the view from the BlindLinkClickListener, which holds the
        // holder.
        blindLinkView.setOnClickListener(null);
        blindLinkView = null;
    }
}
