/*
 * Click handler for a picked album that first starts playback of the album's music room, then
 * opens that music room screen. Playback gets the room id, the id of the album's title BGM track
 * and the album id.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import adapter2.ItemAdapter.BaseViewHolder;
import app.navigation.FragmentNavigator;

import com.kakao.music.home.viewholder.AlbumPickViewHolder;
import com.kakao.music.model.dto.MusicRoomAlbumSimpleDto;
import com.kakao.music.util.MusicroomPlayer;

public final class AlbumPickClickListener implements View.OnClickListener {
    public final AlbumPickViewHolder holder;
    public final MusicRoomAlbumSimpleDto album;

    public AlbumPickClickListener(AlbumPickViewHolder holder, MusicRoomAlbumSimpleDto album) {
        this.holder = holder;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        // Playback is started before navigation, and both steps reach the activity through the
        // holder's parent fragment.
        MusicroomPlayer.playMusicroom(holder.getParentFragment(), album.getMrId(), album.getTitleBgmTrack().getBtId(), album.getMraId());
        FragmentActivity fragmentActivity = holder.getParentFragment().getActivity();
        FragmentNavigator.openMusicRoom(fragmentActivity, album.getMrId(), 1);
    }
}
