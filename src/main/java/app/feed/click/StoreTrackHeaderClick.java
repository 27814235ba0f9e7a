/*
 * Opens the track detail screen for the card's track id when its header title is tapped, with
 * false as the last argument.
 */
package app.feed.click;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentNavigator;
import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.home.tabfragment.feed.viewholder.StoreTrackFeedViewHolder;

public final class StoreTrackHeaderClick implements FeedCardHeaderView.OnTitleClickListener {

    public final StoreTrackFeedViewHolder holder;

    public StoreTrackHeaderClick(StoreTrackFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The holder's context must be a FragmentActivity, or this cast throws.
        FragmentNavigator.openTrackDetailFragment((FragmentActivity) holder.getContext(),
                holder.getData().getTrack().getTrackId(), false);
    }
}
