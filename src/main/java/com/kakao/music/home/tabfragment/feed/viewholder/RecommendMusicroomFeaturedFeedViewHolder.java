/*
 * Renders a featured-musicroom recommendation card whose entries sit in a nested ItemAdapter.
 * bindView creates and fills that adapter from the item on first bind or when isRefresh is true,
 * and otherwise keeps the current one. remove deletes an entry by index and, when none remain,
 * asks a parent FeedFragment to remove this card at its adapter position.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.ViewGroup;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.common.layout.HomeItemRecyclerContainer;
import com.kakao.music.model.MusicroomFeaturedFeedItem;

import adapter2.ItemAdapter;
import app.model.RecyclerItemTypeProvider;
import feed.FeedFragment;

public class RecommendMusicroomFeaturedFeedViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.recyclerContainer)
    HomeItemRecyclerContainer recyclerContainer;

    public ItemAdapter adapter;

    @BindView(R.id.feedCardHeaderView)
    FeedCardHeaderView feedCardHeaderView;

    public RecommendMusicroomFeaturedFeedViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.viewholder_feed_recommend_featured_musicroom;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider data) {

        MusicroomFeaturedFeedItem musicroomFeaturedFeedItem = (MusicroomFeaturedFeedItem) data;

        clearClickEvent();
        // Example: on the first bind adapter is null, so a new one is built; a later bind of an
        // item with refresh false returns here and keeps the old entries.
        if (adapter != null && !musicroomFeaturedFeedItem.isRefresh()) {
            return;
        }
        musicroomFeaturedFeedItem.setRefresh(false);
        adapter = new ItemAdapter(getParentFragment(), this);
        recyclerContainer.setAdapter(adapter);
        adapter.addAll(musicroomFeaturedFeedItem);
    }

    public ItemAdapter getAdapter() {
        return adapter;
    }

    public void remove(int index) {
        // On a null or already empty adapter the call does nothing, so no index is removed from an
        // empty list.
        if (adapter != null && !adapter.isEmpty()) {
            adapter.remove(index);
            //추천피드가 삭제되면 holder 삭제
            if (adapter.getItemCount() == 0 && getParentFragment() != null && getParentFragment() instanceof FeedFragment) {
                ((FeedFragment) getParentFragment()).removeItem(getAdapterPosition());
            }
        }
    }
}
