/*
 * Opens the theme genre screen when the playlist card title is tapped, passing the playlist id
 * from the holder's data. The holder's context must be a FragmentActivity, or the cast throws
 * ClassCastException.
 */
package app.feed.click;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentNavigator;
import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.home.tabfragment.feed.viewholder.StorePlaylistFeedViewHolder;

public final class StorePlaylistOpenListener implements FeedCardHeaderView.OnTitleClickListener {
    public final StorePlaylistFeedViewHolder holder;

    public StorePlaylistOpenListener(StorePlaylistFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        FragmentNavigator.openThemeGenreFragment((FragmentActivity) holder.getContext(), holder.getData().getPlId());
    }
}
