/*
 * Fills the eight view fields of a StatActionView from its layout by resource id, then clears
 * them; unbind drops the target first, so a second call throws.
 */
package com.kakao.music.common.bgm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class StatActionView_ViewBinding implements Unbinder {
  public StatActionView target;

  public StatActionView_ViewBinding(StatActionView target) {
    // Uses the target as its own source, so its layout must already be inflated.
    this(target, target);
  }

  public StatActionView_ViewBinding(StatActionView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing; the typed lookups also fail on a
    // view of another class.
    target.statLayout = Utils.findRequiredView(source, R.id.stat_layout, "field 'statLayout'");
    target.like = Utils.findRequiredView(source, R.id.like, "field 'like'");
    target.comment = Utils.findRequiredView(source, R.id.comment, "field 'comment'");
    target.share = Utils.findRequiredView(source, R.id.share, "field 'share'");
    target.wish = Utils.findRequiredView(source, R.id.wish, "field 'wish'");
    target.musicroomSongWish = Utils.findRequiredViewAsType(source, R.id.musicroom_song_wish, "field 'musicroomSongWish'", ImageView.class);
    target.musicroomSongLike = Utils.findRequiredViewAsType(source, R.id.musicroom_song_like, "field 'musicroomSongLike'", ImageView.class);
    target.musicroomSongLikeCount = Utils.findRequiredViewAsType(source, R.id.musicroom_song_like_count, "field 'musicroomSongLikeCount'", TextView.class);
  }

  @Override
  public void unbind() {
    StatActionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the detached view holds no references to its children.
    target.statLayout = null;
    target.like = null;
    target.comment = null;
    target.share = null;
    target.wish = null;
    target.musicroomSongWish = null;
    target.musicroomSongLike = null;
    target.musicroomSongLikeCount = null;
  }
}
