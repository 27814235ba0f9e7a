/*
 * Binds a RecommendAlbumFeedViewHolder's header view and recycler container fields to the views
 * with matching ids in the inflated item view, and nulls them again on unbind.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.common.layout.HomeItemRecyclerContainer;

public class RecommendAlbumFeedViewHolder_ViewBinding implements Unbinder {
  public RecommendAlbumFeedViewHolder target;

  public RecommendAlbumFeedViewHolder_ViewBinding(RecommendAlbumFeedViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, and the quoted field name appears in that error.
    target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recyclerContainer, "field 'recyclerContainer'", HomeItemRecyclerContainer.class);
    target.feedCardHeaderView = Utils.findRequiredViewAsType(source, R.id.feedCardHeaderView, "field 'feedCardHeaderView'", FeedCardHeaderView.class);
  }

  @Override
  public void unbind() {
    RecommendAlbumFeedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContainer = null;
    target.feedCardHeaderView = null;
  }
}
