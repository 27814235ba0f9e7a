package com.kakao.music.home.viewholder;

/**
 * Posted by the BGM list row after sizing its list: fills the list's adapter with the bound BGM
 * tracks, replacing what it held.
 */
public final class BgmListAddTask implements Runnable {
    public final CommonBgmListViewHolder holder;

    public BgmListAddTask(CommonBgmListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.adapter.clear();
        holder.adapter.addAll(holder.bgmData.getBgmTrackList());
        holder.adapter.notifyDataSetChanged();
    }
}
