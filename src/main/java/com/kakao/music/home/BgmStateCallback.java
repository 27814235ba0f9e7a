/*
 * Reports the result of a BGM state change for one track to
 * MusicroomAlbumEditSongFragment.showStatusResult. It passes the track id, a success flag, and a
 * code taken from either the error or the reply.
 */
package com.kakao.music.home;

import app.navigation.Logger2;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

public final class BgmStateCallback extends ApiCallback<MessageDto> {
    public final MusicroomAlbumEditSongFragment fragment;
    public final String trackId;

    public BgmStateCallback(MusicroomAlbumEditSongFragment musicroomAlbumEditSongFragment, String trackId) {
        super();
        this.fragment = musicroomAlbumEditSongFragment;
        this.trackId = trackId;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.error("BgmTrackAccess.putBgmState onError " + errorMessage.toString());
        // The code comes from the ErrorMessage here and from the MessageDto on success, so the
        // fragment receives a code in both cases.
        MusicroomAlbumEditSongFragment.showStatusResult(fragment, trackId, false, errorMessage.getCode());
    }

    @Override
    public void onSuccess(MessageDto messageDto) {
        Logger2.error("BgmTrackAccess.putBgmState : " + messageDto.toString());
        MusicroomAlbumEditSongFragment.showStatusResult(fragment, trackId, true, messageDto.getCode());
    }
}
