/*
 * Finds four views by id for the rank item holder: the root view, the profile image, the nickname
 * text and the first-place image. The last three are checked against their declared types. unbind
 * clears its target, then nulls all four fields, and throws IllegalStateException if called again.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class ArtistRankItemViewHolder_ViewBinding implements Unbinder {
  public ArtistRankItemViewHolder target;

  public ArtistRankItemViewHolder_ViewBinding(ArtistRankItemViewHolder target, View source) {
    this.target = target;

    // The root is looked up without a type check, since its field is declared as a plain View.
    target.rootView = Utils.findRequiredView(source, R.id.layout_root, "field 'rootView'");
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'profileImage'", ImageView.class);
    target.artistTxt = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'artistTxt'", TextView.class);
    target.crownImage = Utils.findRequiredViewAsType(source, R.id.img_1st, "field 'crownImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArtistRankItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.profileImage = null;
    target.artistTxt = null;
    target.crownImage = null;
  }
}
