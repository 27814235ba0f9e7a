/*
 * Click handler for a star pick album: it starts playing the album's music room with track and
 * album ids of 0L, then opens that room and forwards the album's getS2ImpressionId value.
 */
package app.listeners;

import android.view.View;

import app.navigation.FragmentNavigator;

import com.kakao.music.home.viewholder.StarPickViewHolderV14;
import com.kakao.music.model.dto.MusicRoomAlbumSimpleDto;
import com.kakao.music.util.MusicroomPlayer;

public final class StarPickClickListener implements View.OnClickListener {
    public final StarPickViewHolderV14 viewHolder;
    public final MusicRoomAlbumSimpleDto album;

    public StarPickClickListener(StarPickViewHolderV14 viewHolder, MusicRoomAlbumSimpleDto album) {
        this.viewHolder = viewHolder;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        // Playback is requested before navigation, and both steps use the same parent fragment.
        MusicroomPlayer.playMusicroom(viewHolder.getParentFragment(), album.getMrId(), 0L, 0L);
        FragmentNavigator.openMusicRoom(viewHolder.getParentFragment().getActivity(), album.getMrId(), 0, album.getS2ImpressionId());
    }
}
