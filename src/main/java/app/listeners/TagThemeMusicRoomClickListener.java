/*
 * Click handler for a tag theme album that opens its music room by one of two routes, chosen by
 * whether the album is the room's default album.
 */
package app.listeners;

import android.view.View;

import app.navigation.FragmentNavigator;

import com.kakao.music.home.viewholder.SpecialTodaysPickViewHolderV14;
import com.kakao.music.model.dto.TagThemeDto;

public final class TagThemeMusicRoomClickListener implements View.OnClickListener {
    public final SpecialTodaysPickViewHolderV14 viewHolder;
    public final TagThemeDto.TagThemeMusicRoomAlbumDto album;

    public TagThemeMusicRoomClickListener(SpecialTodaysPickViewHolderV14 viewHolder, TagThemeDto.TagThemeMusicRoomAlbumDto album) {
        this.viewHolder = viewHolder;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        // When mraId equals defaultMraId the holder's own openMusicRoom is used; any other album
        // goes through FragmentNavigator with 1 as the third argument.
        if (album.getMraId().equals(album.getDefaultMraId())) {
            viewHolder.openMusicRoom(album.getMrId());
        } else {
            FragmentNavigator.openMusicRoom(viewHolder.getParentFragment().getActivity(), album.getMrId(), 1);
        }
    }
}
