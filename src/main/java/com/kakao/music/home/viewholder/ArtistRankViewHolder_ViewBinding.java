/*
 * Stores the RecyclerContainer with id recyclerContainer in the holder's field, and unbind nulls
 * that field. A second unbind throws IllegalStateException.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.RecyclerContainer;

public class ArtistRankViewHolder_ViewBinding implements Unbinder {
  public ArtistRankViewHolder target;

  public ArtistRankViewHolder_ViewBinding(ArtistRankViewHolder target, View source) {
    this.target = target;

    target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recyclerContainer, "field 'recyclerContainer'", RecyclerContainer.class);
  }

  @Override
  public void unbind() {
    ArtistRankViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContainer = null;
  }
}
