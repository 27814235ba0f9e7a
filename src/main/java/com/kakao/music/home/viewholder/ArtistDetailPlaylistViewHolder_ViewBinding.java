/*
 * Binds the pager of an ArtistDetailPlaylistViewHolder, checks that it is a BaseViewPager, and
 * clears it on unbind; unbinding twice throws IllegalStateException.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.BaseViewPager;

public class ArtistDetailPlaylistViewHolder_ViewBinding implements Unbinder {
  public ArtistDetailPlaylistViewHolder target;

  public ArtistDetailPlaylistViewHolder_ViewBinding(ArtistDetailPlaylistViewHolder target,
      View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", BaseViewPager.class);
  }

  @Override
  public void unbind() {
    ArtistDetailPlaylistViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first marks this binding as used up.
    this.target = null;

    target.pager = null;
  }
}
