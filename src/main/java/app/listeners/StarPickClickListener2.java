/*
 * Handles a tap on a star pick album by starting playback of its music room and then opening that
 * music room screen with the album's impression id.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentNavigator;
import com.kakao.music.home.viewholder.StarPickViewHolderV14;
import com.kakao.music.model.dto.MusicRoomAlbumSimpleDto;
import com.kakao.music.util.MusicroomPlayer;

public final class StarPickClickListener2 implements View.OnClickListener {
    // Fields
    public final StarPickViewHolderV14 viewHolder;
    public final MusicRoomAlbumSimpleDto album;

    // Constructor
    public StarPickClickListener2(StarPickViewHolderV14 viewHolder, MusicRoomAlbumSimpleDto album) {
        this.viewHolder = viewHolder;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        Fragment parentFragment = this.viewHolder.getParentFragment();
        long mrId = this.album.getMrId().longValue();
        // getMrId() is unboxed first, so a null id throws NullPointerException before either
        // action. The two zero arguments are passed as given.
        MusicroomPlayer.playMusicroom(parentFragment, mrId, 0L, 0L);

        FragmentActivity activity = this.viewHolder.getParentFragment().getActivity();
        long mrId2 = this.album.getMrId().longValue();
        // Navigation follows the playback request and reads the parent fragment's activity again
        // at this point.
        FragmentNavigator.openMusicRoom(activity, mrId2, 0, this.album.getS2ImpressionId());
    }
}
