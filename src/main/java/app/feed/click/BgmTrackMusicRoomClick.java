/*
 * Opens the music room whose id the card's feed item carries on every tap of the bound view, and
 * does nothing else.
 */
package app.feed.click;

import android.view.View;

import com.kakao.music.home.tabfragment.feed.viewholder.BgmTrackFeedViewHolder;

public final class BgmTrackMusicRoomClick implements View.OnClickListener {

    public final BgmTrackFeedViewHolder holder;

    public BgmTrackMusicRoomClick(BgmTrackFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        holder.openMusicRoom(holder.feedItem.getMrId());
    }
}
