/*
 * Stores the view with id scroll_layout in the holder's scrollLayout field, and unbind sets it
 * back to null. A second unbind throws IllegalStateException because the target is already
 * cleared.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class ArtistGroupViewHolder_ViewBinding implements Unbinder {
  public ArtistGroupViewHolder target;

  public ArtistGroupViewHolder_ViewBinding(ArtistGroupViewHolder target, View source) {
    this.target = target;

    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ArtistGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.scrollLayout = null;
  }
}
