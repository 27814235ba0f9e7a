/*
 * Click handler that opens the music room linked to an artist introduction block; the room id is
 * read from the holder's musicRoomProfile at click time, not when the listener is built.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.viewholder.ArtistDetailIntroduceViewHolder;

import app.navigation.FragmentNavigator;

public final class ArtistDetailMusicRoomClickListener implements View.OnClickListener {
    public final ArtistDetailIntroduceViewHolder viewHolder;

    public ArtistDetailMusicRoomClickListener(ArtistDetailIntroduceViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        FragmentNavigator.openMusicRoom(viewHolder.getParentFragment().getActivity(), viewHolder.musicRoomProfile.getMrId(), 0);
    }
}
