/*
 * Play button for a tag theme album: it starts playback of the album's music room at the album's
 * mraId with track id 0L, then opens that room through FragmentNavigator with 1 as the third
 * argument.
 */
package app.listeners;

import android.view.View;

import app.navigation.FragmentNavigator;

import com.kakao.music.home.viewholder.SpecialTodaysPickViewHolderV14;
import com.kakao.music.model.dto.TagThemeDto;
import com.kakao.music.util.MusicroomPlayer;

public final class TagThemeMusicRoomPlayClickListener implements View.OnClickListener {
    public final SpecialTodaysPickViewHolderV14 viewHolder;
    public final TagThemeDto.TagThemeMusicRoomAlbumDto album;

    public TagThemeMusicRoomPlayClickListener(SpecialTodaysPickViewHolderV14 viewHolder, TagThemeDto.TagThemeMusicRoomAlbumDto album) {
        this.viewHolder = viewHolder;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        // Playback starts before the room screen opens, and both steps are driven from the
        // holder's parent fragment.
        MusicroomPlayer.playMusicroom(viewHolder.getParentFragment(), album.getMrId(), 0L, album.getMraId());
        FragmentNavigator.openMusicRoom(viewHolder.getParentFragment().getActivity(), album.getMrId(), 1);
    }
}
