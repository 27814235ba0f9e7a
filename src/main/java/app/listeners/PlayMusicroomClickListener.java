/*
 * Header play button for a music room song list: it reads the room and album ids from the parent
 * SongListRecyclerFragment and starts playback with a track id of 0L. SongPlayClickListener passes
 * a specific track instead; under any other parent the click does nothing.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.viewholder.SongListHeaderViewHolder;
import com.kakao.music.store.SongListRecyclerFragment;
import com.kakao.music.util.MusicroomPlayer;

public final class PlayMusicroomClickListener implements View.OnClickListener {
    public final SongListHeaderViewHolder viewHolder;

    public PlayMusicroomClickListener(SongListHeaderViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (viewHolder.getParentFragment() instanceof SongListRecyclerFragment) {
            long mrId = ((SongListRecyclerFragment) viewHolder.getParentFragment()).getMrId();
            long mraId = ((SongListRecyclerFragment) viewHolder.getParentFragment()).getMraId();
            MusicroomPlayer.playMusicroom(viewHolder.getParentFragment(), mrId, 0L, mraId);
        }
    }
}
