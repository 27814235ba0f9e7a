/*
 * Callback for a track-list request made by MusicroomFragment. A successful list goes to
 * MusicroomFragment.onTrackListLoaded; an error stops the fragment's refreshing state, logs the
 * message and sets loadingMore back to false.
 */
package com.kakao.music.home;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;

import java.util.List;

import app.navigation.Logger2;

public final class MusicroomBgmTrackCallback extends ApiCallback<List<BgmTrackDto>> {
    public final MusicroomFragment musicroomFragment;

    public MusicroomBgmTrackCallback(final MusicroomFragment musicroomFragment,
            final MusicroomFragment mrAbstractFragment) {
        // The second fragment goes to the base ApiCallback and the first is the one this callback
        // updates; callers may pass the same instance twice.
        super(mrAbstractFragment);
        this.musicroomFragment = musicroomFragment;
    }

    @Override
    public void onError(final ErrorMessage errorMessage) {
        final MusicroomFragment fragment = this.musicroomFragment;
        fragment.stopRefreshing();
        Logger2.e("Urls.API_MUSIC_ROOM_MUSIC errorMessage : " + errorMessage);
        // Cleared on failure so the fragment does not stay marked as loading more.
        fragment.loadingMore = false;
    }

    @Override
    public void onSuccess(final List<BgmTrackDto> musicMobileMrTracks) {
        MusicroomFragment.onTrackListLoaded(musicroomFragment, musicMobileMrTracks);
    }
}
