/*
 * Handles taps on the album's artist line, which AlbumFragment wires up only when more than one
 * artist is listed. It shows a progress dialog, collects the id of every album artist in list
 * order and requests those artists; ArtistListCallback receives this listener to reach the
 * fragment and the album.
 */
package com.kakao.music.album;

import android.view.View;

import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.AlbumDetailDto;
import com.kakao.music.model.dto.ArtistSimpleDto;

import java.util.ArrayList;

import app.dialog.ProgressDialogFragment;

public final class ArtistListClickListener implements View.OnClickListener {

    /**
     * Both fields are read by ArtistListCallback after the response arrives.
     */
    public final AlbumFragment fragment;
    public final AlbumDetailDto albumDetail;

    public ArtistListClickListener(AlbumFragment fragment, AlbumDetailDto albumDetail) {
        this.fragment = fragment;
        this.albumDetail = albumDetail;
    }

    @Override
    public void onClick(View v) {

        ProgressDialogFragment.getInstance().show(fragment.getActivity());

        ArrayList<Long> artistIds = new ArrayList<>();

        for(ArtistSimpleDto artistSimpleDto : albumDetail.getArtistList()) {
            artistIds.add(artistSimpleDto.getArtistId());
        }

        ApiClient.API().getArtists(artistIds).enqueue(new ArtistListCallback(this));
    }
}
