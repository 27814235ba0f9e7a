/*
 * Butter Knife binder that copies the artist card's child views into the holder's fields and
 * clears them again. The constructor fills the fields once, and unbind empties them.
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

public class StoreArtistFeedViewHolder_ViewBinding implements Unbinder {
  public StoreArtistFeedViewHolder target;

  /**
   * Each lookup requires the view to exist with the given type; Butter Knife throws otherwise,
   * naming the field in its message.
   */
  public StoreArtistFeedViewHolder_ViewBinding(StoreArtistFeedViewHolder target, View source) {
    this.target = target;

    target.albumBgImg = Utils.findRequiredViewAsType(source, R.id.img_album_bg, "field 'albumBgImg'", ImageView.class);
    target.artistImg = Utils.findRequiredViewAsType(source, R.id.img_artist, "field 'artistImg'", ImageView.class);
    target.artistNameTxt = Utils.findRequiredViewAsType(source, R.id.txt_artist_name, "field 'artistNameTxt'", TextView.class);
    target.artistGenreTxt = Utils.findRequiredViewAsType(source, R.id.txt_artist_genre, "field 'artistGenreTxt'", TextView.class);
    target.statActionView = Utils.findRequiredViewAsType(source, R.id.view_stat_action, "field 'statActionView'", StatActionView.class);
    target.feedCardHeaderView = Utils.findRequiredViewAsType(source, R.id.feedCardHeaderView, "field 'feedCardHeaderView'", FeedCardHeaderView.class);
    target.viewFeedComment = Utils.findRequiredViewAsType(source, R.id.view_feed_comment, "field 'viewFeedComment'", FeedCommentView.class);
  }

  /**
   * The target is cleared before the fields, so a second unbind call throws instead of running
   * twice. Nulling each field stops the holder from keeping references to its views.
   */
  @Override
  public void unbind() {
    StoreArtistFeedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumBgImg = null;
    target.artistImg = null;
    target.artistNameTxt = null;
    target.artistGenreTxt = null;
    target.statActionView = null;
    target.feedCardHeaderView = null;
    target.viewFeedComment = null;
  }
}
