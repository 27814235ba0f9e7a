/*
 * Binds the seven views of a SongPlainListViewHolder from a source view and clears them in unbind.
 * lockView and freeTxt are plain Views, and the rest are looked up with a cast to TextView or
 * ImageView. Every id must exist in the source view, and unbind works only once per instance.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class SongPlainListViewHolder_ViewBinding implements Unbinder {
  public SongPlainListViewHolder target;

  public SongPlainListViewHolder_ViewBinding(SongPlainListViewHolder target, View source) {
    this.target = target;

    // Throws at construction if track_name is missing or is not a TextView.
    target.trackNameTxt = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackNameTxt'", TextView.class);
    target.artistNameTxt = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistNameTxt'", TextView.class);
    target.lockView = Utils.findRequiredView(source, R.id.txt_lock, "field 'lockView'");
    target.playTimeTxt = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'playTimeTxt'", TextView.class);
    // Plain View lookup, so any view type may carry the id free.
    target.freeTxt = Utils.findRequiredView(source, R.id.free, "field 'freeTxt'");
    target.albumImg = Utils.findRequiredViewAsType(source, R.id.img_album_image, "field 'albumImg'", ImageView.class);
    target.badge19Img = Utils.findRequiredViewAsType(source, R.id.badge_19, "field 'badge19Img'", ImageView.class);
  }

  @Override
  public void unbind() {
    SongPlainListViewHolder target = this.target;
    // A second unbind reaches this check, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder must be bound again before its views are used after this point.
    target.trackNameTxt = null;
    target.artistNameTxt = null;
    target.lockView = null;
    target.playTimeTxt = null;
    target.freeTxt = null;
    target.albumImg = null;
    target.badge19Img = null;
  }
}
