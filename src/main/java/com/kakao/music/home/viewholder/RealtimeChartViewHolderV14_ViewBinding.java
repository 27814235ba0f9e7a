/*
 * Connects RealtimeChartViewHolderV14's nine view fields to views in the given source by id, then
 * clears them on unbind. Each lookup is required, so a missing id or a wrong type makes the
 * constructor throw, naming the field from its description string. unbind may run only once; a
 * second call throws because target is already null.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class RealtimeChartViewHolderV14_ViewBinding implements Unbinder {
  public RealtimeChartViewHolderV14 target;

  public RealtimeChartViewHolderV14_ViewBinding(RealtimeChartViewHolderV14 target, View source) {
    this.target = target;

    target.albumImg = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImg'", ImageView.class);
    target.rankArrow = Utils.findRequiredViewAsType(source, R.id.rank_arrow, "field 'rankArrow'", ImageView.class);
    // rankHold, newRank and moreView are bound as plain View; the rest are cast to their declared
    // types.
    target.rankHold = Utils.findRequiredView(source, R.id.img_rank_hold, "field 'rankHold'");
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.newRank = Utils.findRequiredView(source, R.id.new_rank, "field 'newRank'");
    target.prevRank = Utils.findRequiredViewAsType(source, R.id.prev_rank, "field 'prevRank'", TextView.class);
    target.trackNameTxt = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackNameTxt'", TextView.class);
    target.artistNameTxt = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistNameTxt'", TextView.class);
    target.moreView = Utils.findRequiredView(source, R.id.track_more, "field 'moreView'");
  }

  @Override
  public void unbind() {
    RealtimeChartViewHolderV14 target = this.target;
    // Nulling target first marks the bindings as cleared before the view fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumImg = null;
    target.rankArrow = null;
    target.rankHold = null;
    target.rank = null;
    target.newRank = null;
    target.prevRank = null;
    target.trackNameTxt = null;
    target.artistNameTxt = null;
    target.moreView = null;
  }
}
