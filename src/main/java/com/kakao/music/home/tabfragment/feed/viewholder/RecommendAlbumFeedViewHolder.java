/*
 * Binds the recommended-album card: a header and a horizontal list that gets a fresh ItemAdapter
 * on each bind. Every album in the bound list is tagged as a recommend item and added to that
 * adapter. The child cells read the adapter back through getAdapter to work out their edge
 * padding.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.ViewGroup;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.common.layout.HomeItemRecyclerContainer;
import com.kakao.music.model.AlbumFeedDtoList;
import com.kakao.music.model.AlbumFeedItem;

import adapter2.ItemAdapter;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class RecommendAlbumFeedViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.feedCardHeaderView)
    FeedCardHeaderView feedCardHeaderView;

    @BindView(R.id.recyclerContainer)
    HomeItemRecyclerContainer recyclerContainer;

    public ItemAdapter adapter;

    public RecommendAlbumFeedViewHolder(ViewGroup parent) {
        super(parent);
    }

    public ItemAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public final int setContentView() {
        return R.layout.viewholder_feed_recommend_album_tracks;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider recyclerItem) {

        AlbumFeedDtoList recommendAlbumFeedList = (AlbumFeedDtoList) recyclerItem;
        // A new adapter on every bind replaces the previous one, so a recycled card never keeps
        // old albums.
        adapter = new ItemAdapter(getParentFragment(), this);
        recyclerContainer.setAdapter(adapter);

        for (AlbumFeedItem item : recommendAlbumFeedList) {
            // The item type is set so the adapter builds a recommend-item cell for each album.
            item.setRecyclerItemType(RecyclerItemType.FEED_ALBUM_RECOMMEND_ITEM);
            adapter.add(item);
        }


        // The header gets an empty string and a null handler, and its menu is hidden, so this card
        // offers no menu actions.
        feedCardHeaderView.setText(((AlbumFeedDtoList) getData()).getFromMemberList(), ((AlbumFeedDtoList) getData()).getFeedType(),"", null);
        feedCardHeaderView.hideMenu();
    }
}
