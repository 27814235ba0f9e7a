/*
 * Shows a feed card whose recommended members live in a nested ItemAdapter inside a
 * HomeItemRecyclerContainer. bindView builds that adapter only on first bind or when the item is
 * flagged for refresh. remove deletes one inner entry and, once the inner list is empty, asks a
 * parent FeedFragment to drop the whole card.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.ViewGroup;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.common.layout.HomeItemRecyclerContainer;
import com.kakao.music.model.MembersRecommendFeedItem;

import adapter2.ItemAdapter;
import app.model.RecyclerItemTypeProvider;
import feed.FeedFragment;

public class RecommendMembersFeedViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.recyclerContainer)
    HomeItemRecyclerContainer recyclerContainer;

    public ItemAdapter adapter;

    @BindView(R.id.feedCardHeaderView)
    FeedCardHeaderView feedCardHeaderView;

    public RecommendMembersFeedViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.viewholder_feed_recommend_members;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider data) {

        MembersRecommendFeedItem membersRecommendFeedItem = (MembersRecommendFeedItem) data;

        // Click handlers are cleared before the early return, so they are reset even when the
        // existing adapter is kept.
        clearClickEvent();
        if (adapter != null && !membersRecommendFeedItem.isRefresh()) {
            return;
        }
        // The flag is cleared on the item first, so a later bind of the same item reuses this
        // adapter instead of rebuilding it.
        membersRecommendFeedItem.setRefresh(false);
        adapter = new ItemAdapter(getParentFragment(), this);
        recyclerContainer.setAdapter(adapter);
        adapter.addAll(membersRecommendFeedItem);
    }

    public ItemAdapter getAdapter() {
        return adapter;
    }

    public void remove(int index) {
        if (adapter != null && !adapter.isEmpty()) {
            adapter.remove(index);
            //추천회원 피드가 삭제되면 holder 삭제
            if (adapter.getItemCount() == 0 && getParentFragment() != null && getParentFragment() instanceof FeedFragment) {
                ((FeedFragment) getParentFragment()).removeItem(getAdapterPosition());
            }
        }
    }
}
