/*
 * Handles the artist card's header menu. Only item 0 does anything: it calls
 * SocialActionUtils.ignoreFeed with the feed's recycler adapter, the card's adapter position, the
 * type label "Artist" and the artist id. Other menu indexes are ignored.
 */
package app.feed.click;

import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.home.tabfragment.feed.viewholder.StoreArtistFeedViewHolder;
import com.kakao.music.model.FeedActionItem;
import com.kakao.music.util.SocialActionUtils;
import feed.FeedFragment;

public final class StoreArtistMenuListener implements FeedCardHeaderView.OnMenuClickListener {
    public final StoreArtistFeedViewHolder holder;

    public StoreArtistMenuListener(StoreArtistFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClickMenu(int which, FeedActionItem item) {
        switch (which) {
            case 0:
                // The recycler adapter is passed only when the parent fragment is a FeedFragment;
                // otherwise null is passed in its place.
                SocialActionUtils.ignoreFeed(holder.getParentFragment() != null && holder.getParentFragment() instanceof FeedFragment
                        ? ((FeedFragment) holder.getParentFragment()).getRecyclerAdapter() : null, holder.getAdapterPosition(), "Artist", holder.getData().getArtist().getArtistId());
                break;
        }
    }
}
