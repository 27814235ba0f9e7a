/*
 * Connects the view fields of a LikeStoreArtistViewHolder to the item_like_artist views, including
 * the ProfileCircleLayout. The constructor resolves each artist-specific id inside the given row
 * view and fails fast if any view is missing or mistyped. unbind clears the holder reference
 * first, then nulls all six fields, and rejects a second call.
 */
package com.kakao.music.likes.itemlayout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;

public class LikeStoreArtistViewHolder_ViewBinding implements Unbinder {

  public LikeStoreArtistViewHolder target;

  public LikeStoreArtistViewHolder_ViewBinding(final LikeStoreArtistViewHolder target, View view) {
    this.target = target;

    // Must resolve to a ProfileCircleLayout, because onInitialize and bindView call its badge and
    // image methods.
    target.profileCircleLayout = Utils.findRequiredViewAsType(view,
        R.id.layout_circle_profile, "field 'profileCircleLayout'", ProfileCircleLayout.class);
    target.artistNameTxt = Utils.findRequiredViewAsType(view,
        R.id.txt_artist_name, "field 'artistNameTxt'", TextView.class);
    target.artistDescriptionTxt = Utils.findRequiredViewAsType(view,
        R.id.txt_artist_description, "field 'artistDescriptionTxt'", TextView.class);
    target.artistDescriptionDivider = Utils.findRequiredView(view,
        R.id.artist_description_divider, "field 'artistDescriptionDivider'");
    target.artistDescriptionSubTxt = Utils.findRequiredViewAsType(view,
        R.id.txt_artist_sub_description, "field 'artistDescriptionSubTxt'", TextView.class);
    target.deleteView = Utils.findRequiredView(view,
        R.id.img_delete, "field 'deleteView'");
  }

  @Override
  public void unbind() {
    // A second call sees null here and throws IllegalStateException instead of nulling the fields
    // again.
    LikeStoreArtistViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.profileCircleLayout = null;
    target.artistNameTxt = null;
    target.artistDescriptionTxt = null;
    target.artistDescriptionDivider = null;
    target.artistDescriptionSubTxt = null;
    // After this, the holder keeps no references to the row's views.
    target.deleteView = null;
  }
}
