/*
 * Forwards a single track view's more, play and whole-view taps to the song list view holder. A
 * tap on the whole view maps to onClickBgmTrackInfo.
 */
package com.kakao.music.home;

import com.kakao.music.common.bgm.SingleTrackView;

public final class SonglistTrackClickAdapter implements SingleTrackView.TrackActionListener {
    public final MusicroomSonglistViewHolder holder;

    public SonglistTrackClickAdapter(MusicroomSonglistViewHolder musicroomSonglistViewHolder) {
        this.holder = musicroomSonglistViewHolder;
    }

    @Override
    public void onClickMoreBtn() {
        this.holder.onClickBgmTrackMore();
    }

    @Override
    public void onClickPlayBtn() {
        this.holder.onClickBgmTrackPlay();
    }

    @Override
    public void onClickView() {
        this.holder.onClickBgmTrackInfo();
    }
}
