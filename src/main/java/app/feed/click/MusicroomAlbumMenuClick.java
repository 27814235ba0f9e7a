/*
 * Forwards a tap to the holder class's static showFeedActionMenu for this holder, which is the
 * same call the more-button click makes.
 */
package app.feed.click;

import android.view.View;

import com.kakao.music.home.tabfragment.feed.viewholder.MusicroomAlbumFeedViewHolder;

public final class MusicroomAlbumMenuClick implements View.OnClickListener {

    public final MusicroomAlbumFeedViewHolder holder;

    public MusicroomAlbumMenuClick(MusicroomAlbumFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        MusicroomAlbumFeedViewHolder.showFeedActionMenu(holder);
    }
}
