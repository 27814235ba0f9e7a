/*
 * Passes a tap on the more button to the static showFeedActionMenu with this holder, matching the
 * menu click exactly.
 */
package app.feed.click;

import android.view.View;

import com.kakao.music.home.tabfragment.feed.viewholder.MusicroomAlbumFeedViewHolder;

public final class MusicroomAlbumMoreClick implements View.OnClickListener {

    public final MusicroomAlbumFeedViewHolder holder;

    public MusicroomAlbumMoreClick(MusicroomAlbumFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        MusicroomAlbumFeedViewHolder.showFeedActionMenu(holder);
    }
}
