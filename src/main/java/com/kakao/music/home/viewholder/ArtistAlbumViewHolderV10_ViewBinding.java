/*
 * Looks up the cover image and the artist and title text views of ArtistAlbumViewHolderV10 by id
 * and assigns them. unbind clears them and the target reference.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class ArtistAlbumViewHolderV10_ViewBinding implements Unbinder {
  public ArtistAlbumViewHolderV10 target;

  public ArtistAlbumViewHolderV10_ViewBinding(ArtistAlbumViewHolderV10 target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, fails here with a message naming the field.
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.view_album_image_view, "field 'imageCover'", ImageView.class);
    target.artistName = Utils.findRequiredViewAsType(source, R.id.txt_album_artist, "field 'artistName'", TextView.class);
    target.albumTitle = Utils.findRequiredViewAsType(source, R.id.txt_album_title, "field 'albumTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ArtistAlbumViewHolderV10 target = this.target;
    // target is nulled on the first unbind, so a second call throws rather than clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCover = null;
    target.artistName = null;
    target.albumTitle = null;
  }
}
