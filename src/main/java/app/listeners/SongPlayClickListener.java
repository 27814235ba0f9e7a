/*
 * Row play button for a music room song list: it starts playback of the room and album read from
 * the parent SongListRecyclerFragment, passing the captured track's btId as the track to play.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.viewholder.SongListItemViewHolder;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.store.SongListRecyclerFragment;
import com.kakao.music.util.MusicroomPlayer;

public final class SongPlayClickListener implements View.OnClickListener {
    public final SongListItemViewHolder viewHolder;
    public final BgmTrackDto track;

    public SongPlayClickListener(SongListItemViewHolder viewHolder, BgmTrackDto track) {
        this.viewHolder = viewHolder;
        this.track = track;
    }

    @Override
    public void onClick(View view) {
        // Under any other parent fragment there are no ids to read, so the click is ignored.
        if (viewHolder.getParentFragment() instanceof SongListRecyclerFragment) {
            long mrId = ((SongListRecyclerFragment) viewHolder.getParentFragment()).getMrId();
            long mraId = ((SongListRecyclerFragment) viewHolder.getParentFragment()).getMraId();
            MusicroomPlayer.playMusicroom(viewHolder.getParentFragment(), mrId, track.getBtId(), mraId);
        }
    }
}
