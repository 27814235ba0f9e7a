/*
 * Binds eight child views of a SingleTrackSmallView into its fields by resource id, then clears
 * them. The constructor fills each field from the view found under source. unbind drops the target
 * and then every field, so each binding can be unbound at most once.
 */
package com.kakao.music.common.bgm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class SingleTrackSmallView_ViewBinding implements Unbinder {
  public SingleTrackSmallView target;

  public SingleTrackSmallView_ViewBinding(SingleTrackSmallView target) {
    // With no separate source, the view itself is searched, so its layout must already be
    // inflated.
    this(target, target);
  }

  public SingleTrackSmallView_ViewBinding(SingleTrackSmallView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent, so the layout needs all eight
    // ids.
    target.trackRootView = Utils.findRequiredView(source, R.id.track_root_view, "field 'trackRootView'");
    target.trackTopPaddingView = Utils.findRequiredView(source, R.id.view_track_top_padding, "field 'trackTopPaddingView'");
    target.trackDividerView = Utils.findRequiredView(source, R.id.view_track_divider, "field 'trackDividerView'");
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", ImageView.class);
    target.playImage = Utils.findRequiredViewAsType(source, R.id.album_image_play, "field 'playImage'", ImageView.class);
    target.trackNameTxt = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackNameTxt'", TextView.class);
    target.artistNameTxt = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistNameTxt'", TextView.class);
    target.trackMore = Utils.findRequiredViewAsType(source, R.id.track_more, "field 'trackMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    SingleTrackSmallView target = this.target;
    // A second unbind stops here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackRootView = null;
    target.trackTopPaddingView = null;
    target.trackDividerView = null;
    target.albumImage = null;
    target.playImage = null;
    target.trackNameTxt = null;
    target.artistNameTxt = null;
    target.trackMore = null;
  }
}
