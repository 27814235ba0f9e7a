/*
 * Opens the music room of the profile shown in a board detail item.
 */
package app.listeners;

import android.view.View;

import app.navigation.FragmentNavigator;
import com.kakao.music.home.viewholder.BoardDetailViewHolder;
import com.kakao.music.model.dto.MusicRoomProfileDto;

public final class MusicRoomClickListener implements View.OnClickListener {
    // Fields
    public final BoardDetailViewHolder viewHolder;
    public final MusicRoomProfileDto profile;

    public MusicRoomClickListener(BoardDetailViewHolder boardDetailViewHolder, MusicRoomProfileDto profileDto) {
        viewHolder = boardDetailViewHolder;
        profile = profileDto;
    }

    @Override
    public void onClick(View view) {
        // getMrId() is unboxed, so a null id throws NullPointerException. The activity comes from
        // the parent fragment at click time.
        FragmentNavigator.openMusicRoom(viewHolder.getParentFragment().getActivity(), profile.getMrId().longValue(), 0);
    }
}
