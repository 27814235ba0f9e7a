/*
 * Binds and later clears the view fields of a RecommendPlaylistItemViewHolder. The constructor
 * looks up each required view in the given source view and stores it on the target. unbind nulls
 * those same fields and may succeed only once per binding instance, so binding must run before the
 * holder touches its views.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class RecommendPlaylistItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  public RecommendPlaylistItemViewHolder target;

  public RecommendPlaylistItemViewHolder_ViewBinding(RecommendPlaylistItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws with the quoted field name in its message when the id is absent from
    // source, so a layout missing any of these ids fails here at construction.
    target.itemView = Utils.findRequiredView(source, R.id.view_item_layout, "field 'itemView'");
    target.playBtnView = Utils.findRequiredView(source, R.id.img_play_btn, "field 'playBtnView'");
    // The six album image slots take ids album_image_0 through album_image_5 in order; the AsType
    // lookup also casts each view to ImageView.
    target.albumImage0 = Utils.findRequiredViewAsType(source, R.id.album_image_0, "field 'albumImage0'", ImageView.class);
    target.albumImage1 = Utils.findRequiredViewAsType(source, R.id.album_image_1, "field 'albumImage1'", ImageView.class);
    target.albumImage2 = Utils.findRequiredViewAsType(source, R.id.album_image_2, "field 'albumImage2'", ImageView.class);
    target.albumImage3 = Utils.findRequiredViewAsType(source, R.id.album_image_3, "field 'albumImage3'", ImageView.class);
    target.albumImage4 = Utils.findRequiredViewAsType(source, R.id.album_image_4, "field 'albumImage4'", ImageView.class);
    target.albumImage5 = Utils.findRequiredViewAsType(source, R.id.album_image_5, "field 'albumImage5'", ImageView.class);
    target.trackNameTxt = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackNameTxt'", TextView.class);
    target.artistNameTxt = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistNameTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendPlaylistItemViewHolder target = this.target;
    // A repeated unbind throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder holds no view references and must not read these fields
    // until bound again.
    target.itemView = null;
    target.playBtnView = null;
    target.albumImage0 = null;
    target.albumImage1 = null;
    target.albumImage2 = null;
    target.albumImage3 = null;
    target.albumImage4 = null;
    target.albumImage5 = null;
    target.trackNameTxt = null;
    target.artistNameTxt = null;
  }
}
