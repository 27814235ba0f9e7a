/*
 * Looks up the six views of a RecommendedMusicroomFeedItemViewHolder in a source view and stores
 * them on the holder, then clears them again in unbind. Every id is required, and each view must
 * be the ImageView or TextView listed for it. unbind throws if it is called a second time.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class RecommendedMusicroomFeedItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  public RecommendedMusicroomFeedItemViewHolder target;

  public RecommendedMusicroomFeedItemViewHolder_ViewBinding(
      RecommendedMusicroomFeedItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view cannot be cast to the
    // requested type.
    target.topLeftAlbumImg = Utils.findRequiredViewAsType(source, R.id.img_album_top_left, "field 'topLeftAlbumImg'", ImageView.class);
    target.topRightAlbumImg = Utils.findRequiredViewAsType(source, R.id.img_album_top_right, "field 'topRightAlbumImg'", ImageView.class);
    target.topBottomAlbumImg = Utils.findRequiredViewAsType(source, R.id.img_album_bottom, "field 'topBottomAlbumImg'", ImageView.class);
    target.profileImg = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'profileImg'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleTxt'", TextView.class);
    target.descriptionTxt = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'descriptionTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendedMusicroomFeedItemViewHolder target = this.target;
    // this.target is cleared before the fields, so any later call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the holder must be bound again before bindView runs.
    target.topLeftAlbumImg = null;
    target.topRightAlbumImg = null;
    target.topBottomAlbumImg = null;
    target.profileImg = null;
    target.titleTxt = null;
    target.descriptionTxt = null;
  }
}
