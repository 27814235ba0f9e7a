/*
 * Connects each of StoreAlbumFeedViewHolder's eight view fields to the view with the matching id
 * in the inflated card, and releases all of them on unbind.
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

public class StoreAlbumFeedViewHolder_ViewBinding implements Unbinder {
  public StoreAlbumFeedViewHolder target;

  public StoreAlbumFeedViewHolder_ViewBinding(StoreAlbumFeedViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws with the quoted field name if its id is missing from source or the
    // view is of another class, so the layout must provide all eight ids.
    target.albumImg = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'albumImg'", ImageView.class);
    target.albumBgImg = Utils.findRequiredViewAsType(source, R.id.img_album_bg, "field 'albumBgImg'", ImageView.class);
    target.albumTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_album_title, "field 'albumTitleTxt'", TextView.class);
    target.albumDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.txt_album_description, "field 'albumDescriptionTxt'", TextView.class);
    target.feedCardHeaderView = Utils.findRequiredViewAsType(source, R.id.feedCardHeaderView, "field 'feedCardHeaderView'", FeedCardHeaderView.class);
    // The play button field is a plain View, so this lookup checks only that the id exists, not
    // its type.
    target.playBtnView = Utils.findRequiredView(source, R.id.img_play_btn, "field 'playBtnView'");
    target.statActionView = Utils.findRequiredViewAsType(source, R.id.view_stat_action, "field 'statActionView'", StatActionView.class);
    target.viewFeedComment = Utils.findRequiredViewAsType(source, R.id.view_feed_comment, "field 'viewFeedComment'", FeedCommentView.class);
  }

  @Override
  public void unbind() {
    StoreAlbumFeedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw rather than run again.
    this.target = null;

    target.albumImg = null;
    target.albumBgImg = null;
    target.albumTitleTxt = null;
    target.albumDescriptionTxt = null;
    target.feedCardHeaderView = null;
    target.playBtnView = null;
    target.statActionView = null;
    target.viewFeedComment = null;
  }
}
