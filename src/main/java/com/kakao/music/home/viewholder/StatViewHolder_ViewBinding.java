/*
 * Looks up the eight stat-bar views of a StatViewHolder in source and assigns them to its fields,
 * then nulls them on unbind. The five plain View fields use findRequiredView without a type check;
 * the text and image fields use findRequiredViewAsType, which also checks the class. Because
 * target is cleared on the first unbind, a second call throws IllegalStateException.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class StatViewHolder_ViewBinding implements Unbinder {
  public StatViewHolder target;
  public StatViewHolder_ViewBinding(StatViewHolder target, View source) {
    this.target = target;

    target.statLayout = Utils.findRequiredView(source, R.id.stat_layout, "field 'statLayout'");
    target.like = Utils.findRequiredView(source, R.id.like, "field 'like'");
    target.comment = Utils.findRequiredView(source, R.id.comment, "field 'comment'");
    target.share = Utils.findRequiredView(source, R.id.share, "field 'share'");
    target.wish = Utils.findRequiredView(source, R.id.wish, "field 'wish'");
    target.musicroomSongLikeCount = Utils.findRequiredViewAsType(source, R.id.musicroom_song_like_count, "field 'musicroomSongLikeCount'", TextView.class);
    target.musicroomSongCommentCount = Utils.findRequiredViewAsType(source, R.id.musicroom_song_comment_count, "field 'musicroomSongCommentCount'", TextView.class);
    target.musicroomSongLike = Utils.findRequiredViewAsType(source, R.id.musicroom_song_like, "field 'musicroomSongLike'", ImageView.class);
  }

  @Override
  public void unbind() {
    StatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statLayout = null;
    target.like = null;
    target.comment = null;
    target.share = null;
    target.wish = null;
    target.musicroomSongLikeCount = null;
    target.musicroomSongCommentCount = null;
    target.musicroomSongLike = null;
  }
}
