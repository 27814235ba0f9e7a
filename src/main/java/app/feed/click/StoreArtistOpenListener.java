/*
 * Opens the artist detail screen when the card title is tapped, using the artist id from the
 * holder's current data. The holder's context must be a FragmentActivity, or the cast throws
 * ClassCastException.
 */
package app.feed.click;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentNavigator;
import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.home.tabfragment.feed.viewholder.StoreArtistFeedViewHolder;

public final class StoreArtistOpenListener implements FeedCardHeaderView.OnTitleClickListener {
    public final StoreArtistFeedViewHolder holder;

    public StoreArtistOpenListener(StoreArtistFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        FragmentNavigator.openArtistDetailFragment((FragmentActivity) holder.getContext(), holder.getData().getArtist().getArtistId());
    }
}
