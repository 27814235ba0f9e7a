/*
 * Handles a tap on the artist line of a track header. It shows the progress dialog and collects
 * the id of every artist in the track detail, in list order. It then requests those artists and
 * passes the response to ArtistListCallback, which hides the dialog and navigates.
 */
package com.kakao.music.track;

import android.view.View;

import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.ArtistSimpleDto;
import com.kakao.music.model.dto.TrackDetailDto;

import java.util.ArrayList;

import app.dialog.ProgressDialogFragment;

/**
 * 가수 연결 링크 클릭 콜백
 */
public final class ArtistLinkClickListener implements View.OnClickListener {
    /**
     * ArtistListCallback reads both fields later to get the activity, the link title and the
     * fallback artist id.
     */
    public final TrackFragment fragment;
    public final TrackDetailDto detail;

    public ArtistLinkClickListener(TrackFragment fragment, TrackDetailDto detail) {
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        ProgressDialogFragment.getInstance().show(fragment.getActivity());
        ArrayList<Long> artistIds = new ArrayList<>();
        for (ArtistSimpleDto artist : detail.getArtistList()) {
            artistIds.add(artist.getArtistId());
        }
        ApiClient.API().getArtists(artistIds).enqueue(new ArtistListCallback(this));
    }
}
