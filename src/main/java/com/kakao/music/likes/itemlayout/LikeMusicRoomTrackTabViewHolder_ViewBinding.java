/*
 * Connects the seven view fields of a LikeMusicRoomTrackTabViewHolder, including the play button,
 * to the views in its row, and releases them. The constructor fetches each view by id, and the
 * required lookup fails if a view is missing or has the wrong type. unbind clears the holder
 * reference first and then nulls every field, so only the first call succeeds.
 */
package com.kakao.music.likes.itemlayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class LikeMusicRoomTrackTabViewHolder_ViewBinding implements Unbinder {

  public LikeMusicRoomTrackTabViewHolder target;

  public LikeMusicRoomTrackTabViewHolder_ViewBinding(final LikeMusicRoomTrackTabViewHolder target, View view) {
    this.target = target;

    target.albumImageView = Utils.findRequiredViewAsType(view,
        R.id.view_album_image_view, "field 'albumImageView'", ImageView.class);
    // Only this binding fetches the play button; the holder's onInitialize and bindView need it to
    // be non-null.
    target.playBtn = Utils.findRequiredViewAsType(view,
        R.id.img_play_btn, "field 'playBtn'", ImageView.class);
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
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    LikeMusicRoomTrackTabViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.albumImageView = null;
    target.playBtn = null;
    target.trackNameTxt = null;
    target.artistTxt = null;
    target.artistDivider = null;
    target.artistSubTxt = null;
    // Nulling the fields drops this holder's references to the row views.
    target.deleteView = null;
  }
}
