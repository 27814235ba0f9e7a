/*
 * Secondary click handler for a picked album that only opens the album's music room, passing 1 as
 * the third argument, without starting playback as AlbumPickClickListener does.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentNavigator;

import com.kakao.music.home.viewholder.AlbumPickViewHolder;
import com.kakao.music.model.dto.MusicRoomAlbumSimpleDto;

public final class AlbumPickMoreClickListener implements View.OnClickListener {
    public final AlbumPickViewHolder holder;
    public final MusicRoomAlbumSimpleDto album;

    public AlbumPickMoreClickListener(AlbumPickViewHolder holder, MusicRoomAlbumSimpleDto album) {
        this.holder = holder;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        // The activity comes from the holder's parent fragment, not from the clicked view.
        FragmentActivity fragmentActivity = holder.getParentFragment().getActivity();
        FragmentNavigator.openMusicRoom(fragmentActivity, album.getMrId(), 1);
    }
}
