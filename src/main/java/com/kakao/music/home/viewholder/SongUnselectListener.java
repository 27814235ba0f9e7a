package com.kakao.music.home.viewholder;

/** Clears the selection of the detail screen's song list (back pressed with its menu open). */
public final class SongUnselectListener extends CommonSongListViewHolder.UnSelectAdapter {
    public final CommonSongListViewHolder holder;

    public SongUnselectListener(CommonSongListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onUnSelect() {
        holder.unSelectAll();
    }
}
