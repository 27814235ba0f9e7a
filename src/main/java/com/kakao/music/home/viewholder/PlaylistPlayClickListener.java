/*
 * Starts playback of one playlist on click: it asks the API for the playlist's tracks by plId and
 * leaves the result to a PlaylistTrackCallback.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.PlayListStoreTabDto;

public final class PlaylistPlayClickListener implements View.OnClickListener {
    /**
     * Kept so the callback can reach the holder's context and parent fragment.
     */
    public final ArtistDetailPlaylistViewHolder.PlaylistPagerAdapter pagerAdapter;
    public final PlayListStoreTabDto playList;

    public PlaylistPlayClickListener(ArtistDetailPlaylistViewHolder.PlaylistPagerAdapter pagerAdapter, PlayListStoreTabDto playList) {
        this.pagerAdapter = pagerAdapter;
        this.playList = playList;
    }

    @Override public void onClick(View playView) {
        ApiClient.API().playlistTrackListV2(playList.getPlId())
                .enqueue(new PlaylistTrackCallback(this));
    }
}
