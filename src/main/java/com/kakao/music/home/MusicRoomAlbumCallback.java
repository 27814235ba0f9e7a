/*
 * Receives the result of a music room album profile request started from a listen-history screen.
 * On success it opens the album's music room at once and, half a second later, that album's detail
 * screen; both use the parent fragment's activity. On error it only passes the message to
 * ErrorToaster and logs it.
 */
package com.kakao.music.home;

import android.os.Handler;

import app.image.ErrorToaster;
import app.base.BaseFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MusicRoomAlbumProfileDto;
import app.navigation.FragmentNavigator;
import app.navigation.Logger2;

public final class MusicRoomAlbumCallback extends ApiCallback<MusicRoomAlbumProfileDto> {

    public final ListenHistoryFragment fragment;

    public MusicRoomAlbumCallback(ListenHistoryFragment listenHistoryFragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = listenHistoryFragment;
    }

    @Override // com.kakao.music.http.api.retrofit.ApiCallback
    public void onSuccess(final MusicRoomAlbumProfileDto musicRoomAlbumProfileDto) {
        // A Handler built on the current thread's Looper defers the navigation until this callback
        // has returned. The music room is opened with the album's mrId and the value 1.
        new Handler().post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                FragmentNavigator.openMusicRoom(MusicRoomAlbumCallback.this.fragment.getParentFragment().getActivity(), musicRoomAlbumProfileDto.getMrId().longValue(), 1);
            }
        });
        // This runnable is posted 500 ms after the first, so the album detail is opened after the
        // music room. The parent fragment is checked again because the screen may have been
        // detached during the delay.
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (MusicRoomAlbumCallback.this.fragment.getParentFragment() == null) {
                    return;
                }
                FragmentNavigator.openMusicRoomAlbumDetailFragment(MusicRoomAlbumCallback.this.fragment.getParentFragment().getActivity(), musicRoomAlbumProfileDto.getMraId().longValue(), 0);
            }
        }, 500L);
    }

    @Override // com.kakao.music.http.api.retrofit.ApiCallback
    public void onError(ErrorMessage errorMessage) {
        ErrorToaster.isAccessBlocked(errorMessage);
        Logger2.error("Urls.API_MUSIC_ROOM_ALBUM_DETAIL errorMessage : " + errorMessage);
    }
}
