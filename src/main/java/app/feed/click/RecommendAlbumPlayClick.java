/*
 * Calls the holder's playAll on each tap of the bound view and ignores which view was tapped.
 */
package app.feed.click;

import android.view.View;

import com.kakao.music.home.tabfragment.feed.viewholder.RecommendAlbumFeedItemViewHolder;

public final class RecommendAlbumPlayClick implements View.OnClickListener {

    public final RecommendAlbumFeedItemViewHolder holder;

    public RecommendAlbumPlayClick(RecommendAlbumFeedItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.playAll();
    }
}
