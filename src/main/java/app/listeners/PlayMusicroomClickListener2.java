/*
 * Click handler that plays a music room from a bgm list row, reading the holder's data at click
 * time as a CommonBgmListDto.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.viewholder.CommonBgmListViewHolder;
import com.kakao.music.model.dto.CommonBgmListDto;
import com.kakao.music.util.MusicroomPlayer;

//Play Listener ---------------------------------------------------------------------------------------------------//
public final class PlayMusicroomClickListener2 implements View.OnClickListener
{
	public final CommonBgmListViewHolder holder;
	public PlayMusicroomClickListener2(CommonBgmListViewHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(View view)
	{
		// Track id 0 is passed along with the row's room and album ids.
		MusicroomPlayer.playMusicroom(holder.getParentFragment(), ((CommonBgmListDto) holder.getData()).getMrId(), 0l, ((CommonBgmListDto) holder.getData()).getMraId());
	}
}
