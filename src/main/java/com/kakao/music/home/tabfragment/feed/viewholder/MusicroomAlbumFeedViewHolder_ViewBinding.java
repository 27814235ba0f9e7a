/*
 * Connects MusicroomAlbumFeedViewHolder's fields to views in an inflated layout. The constructor
 * finds each field's view by id in source and assigns it, and fails if a required view is missing
 * or has the wrong type. unbind clears the same fields. It may run only once, because target is
 * nulled on the first call.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.bgm.ProfileView;
import com.kakao.music.common.bgm.StatActionView;
import com.kakao.music.common.bgm.VisitListenerView;
import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.common.feed.FeedCommentView;

public class MusicroomAlbumFeedViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; null marks the bindings as cleared.
     */
    public MusicroomAlbumFeedViewHolder target;

    public MusicroomAlbumFeedViewHolder_ViewBinding(MusicroomAlbumFeedViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class; the quoted field name appears in its error message.
        target.feedCardHeaderView = Utils.findRequiredViewAsType(source, R.id.feedCardHeaderView, "field 'feedCardHeaderView'", FeedCardHeaderView.class);
        target.profileView = Utils.findRequiredViewAsType(source, R.id.view_profile, "field 'profileView'", ProfileView.class);
        target.albumPlayImg = Utils.findRequiredViewAsType(source, R.id.img_play_btn, "field 'albumPlayImg'", ImageView.class);
        target.albumActivityImage0 = Utils.findRequiredViewAsType(source, R.id.album_image_0, "field 'albumActivityImage0'", ImageView.class);
        target.albumActivityImage1 = Utils.findRequiredViewAsType(source, R.id.album_image_1, "field 'albumActivityImage1'", ImageView.class);
        target.albumActivityImage2 = Utils.findRequiredViewAsType(source, R.id.album_image_2, "field 'albumActivityImage2'", ImageView.class);
        target.albumTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_album_title, "field 'albumTitleTxt'", TextView.class);
        target.albumTrackCountTxt = Utils.findRequiredViewAsType(source, R.id.txt_album_track_count, "field 'albumTrackCountTxt'", TextView.class);
        target.visitListenerView = Utils.findRequiredViewAsType(source, R.id.view_visit_listener, "field 'visitListenerView'", VisitListenerView.class);
        target.statActionView = Utils.findRequiredViewAsType(source, R.id.view_stat_action, "field 'statActionView'", StatActionView.class);
        // albumInfoView is declared as a plain View, so no type check or cast is needed here.
        target.albumInfoView = Utils.findRequiredView(source, R.id.layout_album_info, "field 'albumInfoView'");
        target.moreTrackCountTxt = Utils.findRequiredViewAsType(source, R.id.txt_track_more_count, "field 'moreTrackCountTxt'", TextView.class);
        target.viewFeedComment = Utils.findRequiredViewAsType(source, R.id.view_feed_comment, "field 'viewFeedComment'", FeedCommentView.class);
    }

    @Override
    public void unbind() {
        MusicroomAlbumFeedViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field stops the holder from keeping references to the views after
        // unbinding.
        target.feedCardHeaderView = null;
        target.profileView = null;
        target.albumPlayImg = null;
        target.albumActivityImage0 = null;
        target.albumActivityImage1 = null;
        target.albumActivityImage2 = null;
        target.albumTitleTxt = null;
        target.albumTrackCountTxt = null;
        target.visitListenerView = null;
        target.statActionView = null;
        target.albumInfoView = null;
        target.moreTrackCountTxt = null;
        target.viewFeedComment = null;
    }
}
