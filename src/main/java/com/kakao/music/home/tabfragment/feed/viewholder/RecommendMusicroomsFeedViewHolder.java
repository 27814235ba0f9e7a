/*
 * Displays a recommended-musicrooms card by hosting a nested ItemAdapter in a
 * HomeItemRecyclerContainer. bindView rebuilds and repopulates that adapter only on first bind or
 * when the bound item asks for a refresh; getAdapter returns the current one, which is null before
 * the first bind.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.ViewGroup;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.common.layout.HomeItemRecyclerContainer;
import com.kakao.music.model.MusicroomsRecommendFeedItem;

import adapter2.ItemAdapter;
import app.model.RecyclerItemTypeProvider;

public class RecommendMusicroomsFeedViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.recyclerContainer)
    HomeItemRecyclerContainer recyclerContainer;

    public ItemAdapter adapter;

    @BindView(R.id.feedCardHeaderView)
    FeedCardHeaderView feedCardHeaderView;

    public RecommendMusicroomsFeedViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.viewholder_feed_recommend_musicrooms;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider data) {

        MusicroomsRecommendFeedItem musicroomsRecommendFeedItem = (MusicroomsRecommendFeedItem) data;

        clearClickEvent();
        if (adapter != null && !musicroomsRecommendFeedItem.isRefresh()) {
            return;
        }
        // The refresh flag is reset on the item itself, so a later rebind of the same item keeps
        // the adapter built here until something sets the flag again.
        musicroomsRecommendFeedItem.setRefresh(false);
        adapter = new ItemAdapter(getParentFragment(), this);
        recyclerContainer.setAdapter(adapter);
        adapter.addAll(musicroomsRecommendFeedItem);
    }

    public ItemAdapter getAdapter() {
        return adapter;
    }
}
