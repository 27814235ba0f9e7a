/*
 * Fills a RecommendMusicroomFeaturedFeedViewHolder's header and recycler container fields from the
 * item view's matching ids, and clears them on unbind.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.common.layout.HomeItemRecyclerContainer;

public class RecommendMusicroomFeaturedFeedViewHolder_ViewBinding implements Unbinder {
  public RecommendMusicroomFeaturedFeedViewHolder target;

  public RecommendMusicroomFeaturedFeedViewHolder_ViewBinding(RecommendMusicroomFeaturedFeedViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is missing or the view
    // has another type, so the layout must contain both ids.
    target.feedCardHeaderView = Utils.findRequiredViewAsType(source, R.id.feedCardHeaderView, "field 'feedCardHeaderView'", FeedCardHeaderView.class);
    target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recyclerContainer, "field 'recyclerContainer'", HomeItemRecyclerContainer.class);
  }

  @Override
  public void unbind() {
    RecommendMusicroomFeaturedFeedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedCardHeaderView = null;
    target.recyclerContainer = null;
  }
}
