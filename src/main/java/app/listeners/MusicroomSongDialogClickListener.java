/*
 * Click handler that opens the bgm dialog for a music room song row, or shows a bottom toast when
 * the listener was built without a track.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.BgmDialogFragment;
import com.kakao.music.home.viewholder.MusicroomSonglistViewHolderV10;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.ToastUtils;

//Dialog Listener -------------------------------------------------------------------------------------------------//
public final class MusicroomSongDialogClickListener implements View.OnClickListener
{
	public final MusicroomSonglistViewHolderV10 holder;
	public final TrackDto track;

	public MusicroomSongDialogClickListener(MusicroomSonglistViewHolderV10 holder, TrackDto track)
	{
		this.holder = holder;
		this.track = track;
	}

	@Override
	public void onClick(View view)
	{
		if (track == null)
		{
            // The toast uses the parent fragment's context, and the click ends here without
            // opening the dialog.
            ToastUtils.showInBottom(holder.getParentFragment().getContext(), "트랙정보가 없습니다.");
            return;
        }

        // The dialog receives holder.bgmTrack, the holder's current track.
        BgmDialogFragment.showDialog(holder.getParentFragment().getFragmentManager(), holder.bgmTrack);
	}
}
