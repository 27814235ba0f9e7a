/*
 * Generated binding that assigns the eight views of a wish-list row to the holder's fields by id.
 * Typed lookups throw when a view is missing or has another class. unbind nulls the same eight
 * fields and throws if it is called a second time.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class MusicroomWishlistViewHolder_ViewBinding implements Unbinder {
  public MusicroomWishlistViewHolder target;

  public MusicroomWishlistViewHolder_ViewBinding(MusicroomWishlistViewHolder target, View source) {
    this.target = target;

    // Title, artist and buy are all TextViews, so the holder can set their text directly.
    target.trackName = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackName'", TextView.class);
    target.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextView.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", ImageView.class);
    target.playImage = Utils.findRequiredViewAsType(source, R.id.img_play_btn, "field 'playImage'", ImageView.class);
    target.trackMore = Utils.findRequiredViewAsType(source, R.id.track_more, "field 'trackMore'", ImageView.class);
    target.badgeNew = Utils.findRequiredViewAsType(source, R.id.badge_new, "field 'badgeNew'", ImageView.class);
    // The free marker is bound as a plain View because the holder only changes its visibility.
    target.free = Utils.findRequiredView(source, R.id.free, "field 'free'");
  }

  @Override
  public void unbind() {
    MusicroomWishlistViewHolder target = this.target;
    // Guards against a double unbind by checking the cleared target before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackName = null;
    target.artistName = null;
    target.buy = null;
    target.albumImage = null;
    target.playImage = null;
    target.trackMore = null;
    target.badgeNew = null;
    target.free = null;
  }
}
