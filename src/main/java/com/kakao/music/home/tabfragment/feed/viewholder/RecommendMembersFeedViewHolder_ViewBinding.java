/*
 * Attaches the feed card header and recycler container views of an inflated item view to a
 * RecommendMembersFeedViewHolder, and detaches them on unbind.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.common.layout.HomeItemRecyclerContainer;

public class RecommendMembersFeedViewHolder_ViewBinding implements Unbinder {
  public RecommendMembersFeedViewHolder target;

  public RecommendMembersFeedViewHolder_ViewBinding(RecommendMembersFeedViewHolder target, View source) {
    this.target = target;

    target.feedCardHeaderView = Utils.findRequiredViewAsType(source, R.id.feedCardHeaderView, "field 'feedCardHeaderView'", FeedCardHeaderView.class);
    target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recyclerContainer, "field 'recyclerContainer'", HomeItemRecyclerContainer.class);
  }

  @Override
  public void unbind() {
    RecommendMembersFeedViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once; the
    // holder's fields are nulled only after target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedCardHeaderView = null;
    target.recyclerContainer = null;
  }
}
