/*
 * Wires a RecommendMusicroomsFeedViewHolder's header view and recycler container to views found by
 * id in the item view, and unwires them when unbind is called.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.common.layout.HomeItemRecyclerContainer;

public class RecommendMusicroomsFeedViewHolder_ViewBinding implements Unbinder {
  public RecommendMusicroomsFeedViewHolder target;

  public RecommendMusicroomsFeedViewHolder_ViewBinding(RecommendMusicroomsFeedViewHolder target,
      View source) {
    this.target = target;

    target.feedCardHeaderView = Utils.findRequiredViewAsType(source, R.id.feedCardHeaderView, "field 'feedCardHeaderView'", FeedCardHeaderView.class);
    target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recyclerContainer, "field 'recyclerContainer'", HomeItemRecyclerContainer.class);
  }

  @Override
  public void unbind() {
    RecommendMusicroomsFeedViewHolder target = this.target;
    // Because target is set to null before the fields are cleared, unbind works once and a repeat
    // call throws instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedCardHeaderView = null;
    target.recyclerContainer = null;
  }
}
