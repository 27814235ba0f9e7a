/*
 * Click handler for a track row in a music room song list: it opens SongDialogFragment for the
 * row's track. The dialog type is the own-room type when this list's room id matches the stored
 * own room id, and the friend-room type otherwise.
 */
package app.listeners;

import android.view.View;

import app.account.PreferenceStore;

import com.kakao.music.home.viewholder.SongListItemViewHolder;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.store.SongDialogFragment;
import com.kakao.music.store.SongListRecyclerFragment;

public final class MusicroomTrackClickListener implements View.OnClickListener {
    public final SongListItemViewHolder viewHolder;
    public final BgmTrackDto track;

    public MusicroomTrackClickListener(SongListItemViewHolder viewHolder, BgmTrackDto track) {
        this.viewHolder = viewHolder;
        this.track = track;
    }

    @Override
    public void onClick(View view) {
        // Only a SongListRecyclerFragment parent supplies the room id; under any other parent the
        // click does nothing.
        if (viewHolder.getParentFragment() instanceof SongListRecyclerFragment) {
            long mrId = ((SongListRecyclerFragment) viewHolder.getParentFragment()).getMrId();
            long btId = track.getBtId();
            // The room counts as the user's own only when the stored own room id equals this
            // list's mrId.
            boolean myMusicRoom = PreferenceStore.getInstance().getMyMrId().equals(mrId);
            // The outer btId is copied onto the nested track before that track goes to the dialog.
            track.getTrack().setBtId(btId);
            SongDialogFragment.showDialog(viewHolder.getParentFragment().getFragmentManager(), track.getTrack(), myMusicRoom ? SongDialogFragment.TrackType.MY_MUSICROOM_ALBUM_DETAIL_TRACK : SongDialogFragment.TrackType.FRIEND_MUSICROOM_ALBUM_DETAIL_TRACK);
        }
    }
}
