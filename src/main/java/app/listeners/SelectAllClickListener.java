/*
 * Click handler whose only work is calling totalSelect on the song-list holder it was built with.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.viewholder.CommonSongListViewHolder;

public final class SelectAllClickListener implements View.OnClickListener {
    private final CommonSongListViewHolder holder;

    public SelectAllClickListener(CommonSongListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.holder.totalSelect();
    }
}
