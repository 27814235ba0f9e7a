/*
 * Connects the view fields of a LikeStoreAlbumViewHolder to the views inside its row, and releases
 * them. The constructor looks up each view by id in the row view and stores it in the holder's
 * item* fields. unbind clears the holder reference, nulls every field, and rejects a second call.
 */
package com.kakao.music.likes.itemlayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class LikeStoreAlbumViewHolder_ViewBinding implements Unbinder {

  public LikeStoreAlbumViewHolder target;

  public LikeStoreAlbumViewHolder_ViewBinding(final LikeStoreAlbumViewHolder target, View view) {
    this.target = target;

    target.albumImageView = Utils.findRequiredViewAsType(view,
        R.id.view_album_image_view, "field 'albumImageView'", ImageView.class);
    // Same layout ids as the music-room holders, stored in differently named fields; the quoted
    // names appear in lookup errors.
    target.itemTitleTxt = Utils.findRequiredViewAsType(view,
        R.id.txt_item_title, "field 'itemTitleTxt'", TextView.class);
    target.itemDescriptionTxt = Utils.findRequiredViewAsType(view,
        R.id.txt_item_description, "field 'itemDescriptionTxt'", TextView.class);
    target.itemDescriptionDivider = Utils.findRequiredView(view,
        R.id.txt_item_description_divider, "field 'itemDescriptionDivider'");
    target.itemDescriptionSubTxt = Utils.findRequiredViewAsType(view,
        R.id.txt_item_description_sub, "field 'itemDescriptionSubTxt'", TextView.class);
    target.deleteView = Utils.findRequiredView(view,
        R.id.img_delete, "field 'deleteView'");
  }

  @Override
  public void unbind() {
    // Throws on a repeated unbind, because target is already null after the first one.
    LikeStoreAlbumViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.albumImageView = null;
    target.itemTitleTxt = null;
    target.itemDescriptionTxt = null;
    target.itemDescriptionDivider = null;
    target.itemDescriptionSubTxt = null;
    target.deleteView = null;
  }
}
