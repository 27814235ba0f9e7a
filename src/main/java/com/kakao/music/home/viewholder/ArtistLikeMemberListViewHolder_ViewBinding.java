/*
 * Stores the view with id recyclerContainer, checked as a HomeItemRecyclerContainer, in the
 * holder's field, and unbind sets that field back to null. Because the target reference is cleared
 * on the first unbind, a repeated unbind throws IllegalStateException.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.HomeItemRecyclerContainer;

public class ArtistLikeMemberListViewHolder_ViewBinding implements Unbinder {
  public ArtistLikeMemberListViewHolder target;

  public ArtistLikeMemberListViewHolder_ViewBinding(ArtistLikeMemberListViewHolder target,
      View source) {
    this.target = target;

    target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recyclerContainer, "field 'recyclerContainer'", HomeItemRecyclerContainer.class);
  }

  @Override
  public void unbind() {
    ArtistLikeMemberListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContainer = null;
  }
}
