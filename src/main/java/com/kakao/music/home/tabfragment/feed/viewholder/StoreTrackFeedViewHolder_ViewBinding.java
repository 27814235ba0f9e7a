/*
 * Connects the store track card's views to the holder's fields and disconnects them again, in the
 * ButterKnife binding pattern. The constructor looks up each view by id in the source view, and
 * unbind clears the fields once and forgets the target.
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

public class StoreTrackFeedViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null means the bindings were already cleared.
   */
  public StoreTrackFeedViewHolder target;

  public StoreTrackFeedViewHolder_ViewBinding(StoreTrackFeedViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the source view, or if the view has
    // the wrong type, so a layout change surfaces when binding rather than later.
    target.albumBgImg = Utils.findRequiredViewAsType(source, R.id.img_album_bg, "field 'albumBgImg'", ImageView.class);
    target.albumTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_album_title, "field 'albumTitleTxt'", TextView.class);
    target.albumDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.txt_album_description, "field 'albumDescriptionTxt'", TextView.class);
    target.statActionView = Utils.findRequiredViewAsType(source, R.id.view_stat_action, "field 'statActionView'", StatActionView.class);
    target.feedCardHeaderView = Utils.findRequiredViewAsType(source, R.id.feedCardHeaderView, "field 'feedCardHeaderView'", FeedCardHeaderView.class);
    // The play button is kept as a plain View, so it is looked up without a type check.
    target.imgPlayBtn = Utils.findRequiredView(source, R.id.img_play_btn, "field 'imgPlayBtn'");
    target.viewFeedComment = Utils.findRequiredViewAsType(source, R.id.view_feed_comment, "field 'viewFeedComment'", FeedCommentView.class);
  }

  @Override
  public void unbind() {
    StoreTrackFeedViewHolder target = this.target;
    // A second unbind call fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is forgotten before its fields are cleared, so later unbind calls reach the
    // exception above.
    this.target = null;

    target.albumBgImg = null;
    target.albumTitleTxt = null;
    target.albumDescriptionTxt = null;
    target.statActionView = null;
    target.feedCardHeaderView = null;
    target.imgPlayBtn = null;
    target.viewFeedComment = null;
  }
}
