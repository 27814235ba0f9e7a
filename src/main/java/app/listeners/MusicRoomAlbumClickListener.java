/*
 * Click handler on a recommended music-room album cell built by PickRecommendViewHolder. It sets a
 * fixed one-time page label on the session state, then opens the album's music room. The
 * impression id is passed only when the album's id equals its room's default album id.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentNavigator;
import app.navigation.SessionState;

import com.kakao.music.model.dto.MusicRoomAlbumSimpleDto;

public final class MusicRoomAlbumClickListener implements View.OnClickListener {
    public final PickRecommendViewHolder parent;
    public final MusicRoomAlbumSimpleDto album;

    public MusicRoomAlbumClickListener(PickRecommendViewHolder parent, MusicRoomAlbumSimpleDto album) {
        this.parent = parent;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        SessionState.getInstance().setLastEventPageOneTimeUse("추천뮤직룸");

        int index = PickRecommendViewHolder.DEFAULT_INDEX;
        // The activity comes from the parent holder's fragment.
        FragmentActivity fragmentActivity = parent.getParentFragment().getActivity();

        // Only an album that is the room's default album carries its impression id to the opened
        // room; any other album opens with the shorter overload.
        if (album.getMraId().equals(album.getDefaultMraId())) {
            FragmentNavigator.openMusicRoom(fragmentActivity, album.getMrId(), 0, album.getS2ImpressionId());
        } else {
            FragmentNavigator.openMusicRoom(fragmentActivity, album.getMrId(), 0);
        }
    }
}
