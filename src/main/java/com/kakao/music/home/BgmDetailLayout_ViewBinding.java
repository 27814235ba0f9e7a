/*
 * Looks up the detail card's three extra views in the inflated item and clears them on unbind,
 * next to the parent binding's inherited views.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kakao.music.R;

public class BgmDetailLayout_ViewBinding extends MusicroomSonglistViewHolder_ViewBinding {
  public BgmDetailLayout target;

  public BgmDetailLayout_ViewBinding(BgmDetailLayout target, View source) {
    // The parent binding runs first, so inherited fields are set before these lookups.
    super(target, source);

    this.target = target;

    target.likeCountTxt = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCountTxt'", TextView.class);
    target.likeLayout = Utils.findRequiredView(source, R.id.like_layout, "field 'likeLayout'");
    target.statView = Utils.findRequiredView(source, R.id.stat_layout, "field 'statView'");
  }

  @Override
  public void unbind() {
    BgmDetailLayout target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likeCountTxt = null;
    target.likeLayout = null;
    target.statView = null;

    super.unbind();
  }
}
