/*
 * Fills the seventeen view fields of a SingleTrackView from its layout by resource id, then clears
 * them. The constructor resolves both the large-layout and the small-layout views from the same
 * source. unbind drops the target before nulling every field, so each binding can be unbound only
 * once.
 */
package com.kakao.music.common.bgm;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class SingleTrackView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  public SingleTrackView target;

  public SingleTrackView_ViewBinding(SingleTrackView target) {
    // Searches the target itself, so its layout must be inflated before this runs.
    this(target, target);
  }

  public SingleTrackView_ViewBinding(SingleTrackView target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing, so the inflated
    // layout must carry all seventeen ids; the typed lookups also fail on a view of another class.
    target.trackRootView = Utils.findRequiredView(source, R.id.track_root_view, "field 'trackRootView'");
    target.trackTopPaddingView = Utils.findRequiredView(source, R.id.view_track_top_padding, "field 'trackTopPaddingView'");
    target.trackDividerView = Utils.findRequiredView(source, R.id.view_track_divider, "field 'trackDividerView'");
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", ImageView.class);
    target.playImage = Utils.findRequiredViewAsType(source, R.id.album_image_play, "field 'playImage'", ImageView.class);
    target.trackNameTxt = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackNameTxt'", TextView.class);
    target.artistNameTxt = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistNameTxt'", TextView.class);
    target.artistNameLockIcon = Utils.findRequiredView(source, R.id.txt_lock, "field 'artistNameLockIcon'");
    target.trackMore = Utils.findRequiredViewAsType(source, R.id.track_more, "field 'trackMore'", ImageView.class);
    target.bgmLargeLayout = Utils.findRequiredViewAsType(source, R.id.bgm_large_layout, "field 'bgmLargeLayout'", RelativeLayout.class);
    // The small-layout counterparts follow, bound from the same source as the large ones, so both
    // variants exist together.
    target.albumImageSmall = Utils.findRequiredViewAsType(source, R.id.album_image_small, "field 'albumImageSmall'", ImageView.class);
    target.albumImagePlaySmall = Utils.findRequiredViewAsType(source, R.id.album_image_play_small, "field 'albumImagePlaySmall'", ImageView.class);
    target.trackNameSmall = Utils.findRequiredViewAsType(source, R.id.track_name_small, "field 'trackNameSmall'", TextView.class);
    target.artistNameSmall = Utils.findRequiredViewAsType(source, R.id.artist_name_small, "field 'artistNameSmall'", TextView.class);
    target.txtLockSmall = Utils.findRequiredViewAsType(source, R.id.txt_lock_small, "field 'txtLockSmall'", TextView.class);
    target.trackMoreSmall = Utils.findRequiredViewAsType(source, R.id.track_more_small, "field 'trackMoreSmall'", ImageView.class);
    target.bgmSmallLayout = Utils.findRequiredViewAsType(source, R.id.bgm_small_layout, "field 'bgmSmallLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SingleTrackView target = this.target;
    // A second unbind fails here, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field bound above so the detached target holds no view references.
    target.trackRootView = null;
    target.trackTopPaddingView = null;
    target.trackDividerView = null;
    target.albumImage = null;
    target.playImage = null;
    target.trackNameTxt = null;
    target.artistNameTxt = null;
    target.artistNameLockIcon = null;
    target.trackMore = null;
    target.bgmLargeLayout = null;
    target.albumImageSmall = null;
    target.albumImagePlaySmall = null;
    target.trackNameSmall = null;
    target.artistNameSmall = null;
    target.txtLockSmall = null;
    target.trackMoreSmall = null;
    target.bgmSmallLayout = null;
  }
}
