/*
 * Opens the card owner's music room on a tap, and first logs a visit event when that room is not
 * the user's own.
 */
package app.feed.click;

import android.view.View;

import com.kakao.music.home.tabfragment.feed.viewholder.MusicroomAlbumFeedViewHolder;

import app.account.PreferenceStore;

public final class MusicroomAlbumRoomClick implements View.OnClickListener {

    public final MusicroomAlbumFeedViewHolder holder;

    public MusicroomAlbumRoomClick(MusicroomAlbumFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        final Long myMrId = PreferenceStore.getInstance().getMyMrId();
        // The ids are compared with equals against the stored own room id; equal ids skip the
        // event but still open the room.
        if (!myMrId.equals(holder.getData().getMrId())) {
            holder.addEvent("타인 뮤직룸 방문", "유입", holder.getReferrerPageName());
        }
        holder.openMusicRoom(holder.getData().getMrId());
    }
}
