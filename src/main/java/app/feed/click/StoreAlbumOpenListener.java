/*
 * Opens the album detail screen when the card title is tapped, using the album id from the
 * holder's current data. The holder's context must be a FragmentActivity, or the cast throws
 * ClassCastException.
 */
package app.feed.click;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentNavigator;
import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.home.tabfragment.feed.viewholder.StoreAlbumFeedViewHolder;

public final class StoreAlbumOpenListener implements FeedCardHeaderView.OnTitleClickListener {
    public final StoreAlbumFeedViewHolder holder;

    public StoreAlbumOpenListener(StoreAlbumFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        FragmentNavigator.openStoreAlbumDetailFragment((FragmentActivity) holder.getContext(), holder.getData().getAlbum().getAlbumId());
    }
}
