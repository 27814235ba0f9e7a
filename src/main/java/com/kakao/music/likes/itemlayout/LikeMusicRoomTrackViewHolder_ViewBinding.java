/*
 * Connects the six view fields of a LikeMusicRoomTrackViewHolder to the views in its row, and
 * releases them later. The constructor resolves each id inside the given row view. unbind clears
 * the holder reference, then nulls each field, and throws if it is called a second time.
 */
package com.kakao.music.likes.itemlayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class LikeMusicRoomTrackViewHolder_ViewBinding implements Unbinder {

  public LikeMusicRoomTrackViewHolder target;

  public LikeMusicRoomTrackViewHolder_ViewBinding(final LikeMusicRoomTrackViewHolder target, View view) {
    this.target = target;

    // Each required lookup throws if the id is absent or has the wrong view type, naming the field
    // in the message.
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
    // The local copy lets this.target be cleared before the fields are, so a repeated call is
    // detected.
    LikeMusicRoomTrackViewHolder target = this.target;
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
