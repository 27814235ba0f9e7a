/*
 * Starts album playback for a multi-track background card by calling the holder's playAlbumSong
 * with a fixed 0L argument on every tap.
 */
package app.feed.click;

import android.view.View;

import com.kakao.music.home.tabfragment.feed.viewholder.BgmTracksFeedItemViewHolder;

public final class BgmTracksPlayClick implements View.OnClickListener {

    public final BgmTracksFeedItemViewHolder holder;

    public BgmTracksPlayClick(BgmTracksFeedItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.playAlbumSong(0L);
    }
}
