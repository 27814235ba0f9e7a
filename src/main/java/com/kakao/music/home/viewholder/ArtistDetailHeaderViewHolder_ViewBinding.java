/*
 * Binds the four header views of an ArtistDetailHeaderViewHolder from a root view and releases
 * them on unbind. Each id must be present with the stated view type, or the lookup throws. A
 * second unbind throws because the target is already null.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class ArtistDetailHeaderViewHolder_ViewBinding implements Unbinder {
  public ArtistDetailHeaderViewHolder target;

  public ArtistDetailHeaderViewHolder_ViewBinding(ArtistDetailHeaderViewHolder target,
      View source) {
    this.target = target;

    target.artistImage = Utils.findRequiredViewAsType(source, R.id.artist_image, "field 'artistImage'", ImageView.class);
    target.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextView.class);
    target.artistType = Utils.findRequiredViewAsType(source, R.id.artist_type, "field 'artistType'", TextView.class);
    target.artistStyle = Utils.findRequiredViewAsType(source, R.id.artist_style, "field 'artistStyle'", TextView.class);
  }

  @Override
  public void unbind() {
    ArtistDetailHeaderViewHolder target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.artistImage = null;
    target.artistName = null;
    target.artistType = null;
    target.artistStyle = null;
  }
}
