/*
 * Forwards any click on the view it is attached to to the holder's playAll.
 */
package app.feed.click;

import android.view.View;

import com.kakao.music.home.tabfragment.feed.viewholder.StoreAlbumFeedViewHolder;

public final class StoreAlbumPlayListener implements View.OnClickListener {
    public final StoreAlbumFeedViewHolder holder;

    public StoreAlbumPlayListener(StoreAlbumFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.playAll();
    }
}
