/*
 * Handles the store track card's header menu: entry 0 hides this feed item by its track id, and
 * every other position falls through with no effect.
 */
package app.feed.click;

import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.home.tabfragment.feed.viewholder.StoreTrackFeedViewHolder;
import com.kakao.music.model.FeedActionItem;
import com.kakao.music.util.SocialActionUtils;

import feed.FeedFragment;

public final class StoreTrackMenuClick implements FeedCardHeaderView.OnMenuClickListener {

    public final StoreTrackFeedViewHolder holder;

    public StoreTrackMenuClick(StoreTrackFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClickMenu(int position, FeedActionItem item) {

        switch (position) {
            case 0:
                // The feed adapter is passed only when the parent fragment is a FeedFragment and
                // is null otherwise, along with the card's adapter position and the Track type
                // string.
                SocialActionUtils.ignoreFeed(
                        holder.getParentFragment() != null && holder.getParentFragment() instanceof FeedFragment ? ((FeedFragment) holder.getParentFragment()).getRecyclerAdapter() : null, holder.getAdapterPosition(), "Track",
                        holder.getData().getTrack().getTrackId());
                break;
        }

    }
}
