/*
 * Butter Knife binder for the playlist card: it fills the holder's twelve view fields in its
 * constructor and clears them in unbind. The six album slots are bound here but collected into a
 * list only later, in the holder's onInitialize.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.bgm.StatActionView;
import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.common.feed.FeedCommentView;

public class StorePlaylistFeedViewHolder_ViewBinding implements Unbinder {
  public StorePlaylistFeedViewHolder target;

  /**
   * Each field is looked up by its resource id. A missing view or a view of the wrong type makes
   * Butter Knife throw with the field's name in the message. The description view is stored in the
   * field named artistNameTxt.
   */
  public StorePlaylistFeedViewHolder_ViewBinding(StorePlaylistFeedViewHolder target, View source) {
    this.target = target;

    target.albumImage0 = Utils.findRequiredViewAsType(source, R.id.album_image_0, "field 'albumImage0'", ImageView.class);
    target.albumImage1 = Utils.findRequiredViewAsType(source, R.id.album_image_1, "field 'albumImage1'", ImageView.class);
    target.albumImage2 = Utils.findRequiredViewAsType(source, R.id.album_image_2, "field 'albumImage2'", ImageView.class);
    target.albumImage3 = Utils.findRequiredViewAsType(source, R.id.album_image_3, "field 'albumImage3'", ImageView.class);
    target.albumImage4 = Utils.findRequiredViewAsType(source, R.id.album_image_4, "field 'albumImage4'", ImageView.class);
    target.albumImage5 = Utils.findRequiredViewAsType(source, R.id.album_image_5, "field 'albumImage5'", ImageView.class);
    target.trackNameTxt = Utils.findRequiredViewAsType(source, R.id.txt_track_name, "field 'trackNameTxt'", TextView.class);
    target.artistNameTxt = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'artistNameTxt'", TextView.class);
    // Bound as a plain View with no type check, since it is only used for its click listener.
    target.playBtnView = Utils.findRequiredView(source, R.id.img_play_btn, "field 'playBtnView'");
    target.statActionView = Utils.findRequiredViewAsType(source, R.id.view_stat_action, "field 'statActionView'", StatActionView.class);
    target.feedCardHeaderView = Utils.findRequiredViewAsType(source, R.id.feedCardHeaderView, "field 'feedCardHeaderView'", FeedCardHeaderView.class);
    target.viewFeedComment = Utils.findRequiredViewAsType(source, R.id.view_feed_comment, "field 'viewFeedComment'", FeedCommentView.class);
  }

  @Override
  public void unbind() {
    StorePlaylistFeedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumImage0 = null;
    target.albumImage1 = null;
    target.albumImage2 = null;
    target.albumImage3 = null;
    target.albumImage4 = null;
    target.albumImage5 = null;
    target.trackNameTxt = null;
    target.artistNameTxt = null;
    target.playBtnView = null;
    target.statActionView = null;
    target.feedCardHeaderView = null;
    target.viewFeedComment = null;
  }
}
