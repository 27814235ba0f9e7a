/*
 * Binds the nine views of a SongListItemViewHolder from a source view and clears them in unbind.
 * The lock, free, more and play views are stored as plain Views, and the others are looked up with
 * a cast to TextView or ImageView. Every id is required, and a second unbind throws.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class SongListItemViewHolder_ViewBinding implements Unbinder {
  public SongListItemViewHolder target;

  public SongListItemViewHolder_ViewBinding(SongListItemViewHolder target, View source) {
    this.target = target;

    // Throws at construction if the id is missing or the view is not a TextView.
    target.trackNameTxt = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackNameTxt'", TextView.class);
    target.artistNameTxt = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistNameTxt'", TextView.class);
    target.lockView = Utils.findRequiredView(source, R.id.txt_lock, "field 'lockView'");
    target.playTimeTxt = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'playTimeTxt'", TextView.class);
    // Looked up as a plain View, so the layout may use any view type for the id free.
    target.freeTxt = Utils.findRequiredView(source, R.id.free, "field 'freeTxt'");
    target.albumImg = Utils.findRequiredViewAsType(source, R.id.img_album_image, "field 'albumImg'", ImageView.class);
    target.badge19Img = Utils.findRequiredViewAsType(source, R.id.badge_19, "field 'badge19Img'", ImageView.class);
    // The more and play buttons only need click handling, so plain View lookups are enough for
    // them.
    target.moreBtnView = Utils.findRequiredView(source, R.id.track_more, "field 'moreBtnView'");
    target.playBtnView = Utils.findRequiredView(source, R.id.img_play_btn, "field 'playBtnView'");
  }

  @Override
  public void unbind() {
    SongListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets the null check catch a repeated call.
    this.target = null;

    // After these assignments the holder must be bound again before bindView runs.
    target.trackNameTxt = null;
    target.artistNameTxt = null;
    target.lockView = null;
    target.playTimeTxt = null;
    target.freeTxt = null;
    target.albumImg = null;
    target.badge19Img = null;
    target.moreBtnView = null;
    target.playBtnView = null;
  }
}
