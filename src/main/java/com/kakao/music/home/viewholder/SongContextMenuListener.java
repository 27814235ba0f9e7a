package com.kakao.music.home.viewholder;

/** Hands a context-menu pick of the detail screen to its song list. */
public final class SongContextMenuListener extends CommonSongListViewHolder.ContextMenuClickAdapter {
    public final CommonSongListViewHolder holder;

    public SongContextMenuListener(CommonSongListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(long lastCheckedTime, int menuId) {
        holder.contextMenuClick(lastCheckedTime, menuId);
    }
}
