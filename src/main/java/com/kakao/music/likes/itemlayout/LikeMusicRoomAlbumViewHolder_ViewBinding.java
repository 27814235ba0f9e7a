/*
 * Connects the view fields of a LikeMusicRoomAlbumViewHolder to the views inside its row, and
 * later releases them. The constructor looks up each view by id in the given row view and stores
 * it in the matching holder field. unbind drops the holder reference and nulls those same fields,
 * and it may be called only once.
 */
package com.kakao.music.likes.itemlayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class LikeMusicRoomAlbumViewHolder_ViewBinding implements Unbinder {

  public LikeMusicRoomAlbumViewHolder target;

  public LikeMusicRoomAlbumViewHolder_ViewBinding(final LikeMusicRoomAlbumViewHolder target, View view) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name is used in that error.
    target.albumImageView = Utils.findRequiredViewAsType(view,
        R.id.view_album_image_view, "field 'albumImageView'", ImageView.class);
    target.trackNameTxt = Utils.findRequiredViewAsType(view,
        R.id.txt_item_title, "field 'trackNameTxt'", TextView.class);
    target.artistTxt = Utils.findRequiredViewAsType(view,
        R.id.txt_item_description, "field 'artistTxt'", TextView.class);
    target.artistDivider = Utils.findRequiredView(view,
        R.id.txt_item_description_divider, "field 'artistDivider'");
    target.artistSubTxt = Utils.findRequiredViewAsType(view,
        R.id.txt_item_description_sub, "field 'artistSubTxt'", TextView.class);
    target.deleteView = Utils.findRequiredView(view,
        R.id.img_delete, "field 'deleteView'");
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first; a second unbind then finds null and
    // throws.
    LikeMusicRoomAlbumViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.albumImageView = null;
    target.trackNameTxt = null;
    target.artistTxt = null;
    target.artistDivider = null;
    target.artistSubTxt = null;
    target.deleteView = null;
  }
}
