/*
 * Click handler that starts music room playback from one song row: it checks the track, reads the
 * room id from the parent MusicRoomBgmListFragment's profile, and passes it to MusicroomPlayer.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.MusicRoomBgmListFragment;
import com.kakao.music.home.viewholder.MusicroomSonglistViewHolderV10;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.MusicroomPlayer;
import com.kakao.music.util.ToastUtils;

//Play Listener ---------------------------------------------------------------------------------------------------//
public final class MusicroomSongPlayClickListener implements View.OnClickListener
{
	public final MusicroomSonglistViewHolderV10 holder;
	public final TrackDto track;

	public MusicroomSongPlayClickListener(MusicroomSonglistViewHolderV10 holder, TrackDto track)
	{
		this.holder = holder;
		this.track = track;
	}

	@Override
	public void onClick(View view)
	{
		if (track == null)
		{
            ToastUtils.showInBottom(holder.getParentFragment().getContext(), "트랙정보가 없습니다.");
            return;
        }
		// The cast requires the parent to be a MusicRoomBgmListFragment, whose musicRoomProfileDto
		// must be set by click time to supply the room id.
		MusicRoomBgmListFragment parentFragment = (MusicRoomBgmListFragment) holder.getParentFragment();

		long mrId = parentFragment.musicRoomProfileDto.getMrId();

		// Starts the room at holder.bgmTrack's bgm track id. Album id 0 is passed.
		MusicroomPlayer.playMusicroom(holder.getParentFragment(), mrId, holder.bgmTrack.getBtId(), 0L);
	}
}
