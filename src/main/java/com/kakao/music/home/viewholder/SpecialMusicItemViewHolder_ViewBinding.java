/*
 * Looks up the album image, title and subtitle views in an item view by id and assigns them to a
 * SpecialMusicItemViewHolder, then clears them in unbind. The constructor fills the fields; unbind
 * may run once per binding.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class SpecialMusicItemViewHolder_ViewBinding implements Unbinder {
  public SpecialMusicItemViewHolder target;

  public SpecialMusicItemViewHolder_ViewBinding(SpecialMusicItemViewHolder target, View source) {
    this.target = target;

    // Butter Knife's required lookup fails at once if the id is missing or the view has another
    // type, so layout mismatches show up when the view is bound.
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'albumImage'", ImageView.class);
    target.specialTitle = Utils.findRequiredViewAsType(source, R.id.special_title, "field 'specialTitle'", TextView.class);
    target.specialSubTitle = Utils.findRequiredViewAsType(source, R.id.special_sub_title, "field 'specialSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialMusicItemViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.albumImage = null;
    target.specialTitle = null;
    target.specialSubTitle = null;
  }
}
