/*
 * Click handler that forwards every click to the song list holder's playAll, holding only that
 * holder.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.viewholder.CommonSongListViewHolder;

//PlayAll Listener
 public final class PlayAllClickListener implements View.OnClickListener
{
	public final CommonSongListViewHolder holder;
	public PlayAllClickListener(CommonSongListViewHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(View view)
	{
        holder.playAll();
    }
}
