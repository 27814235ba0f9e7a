/*
 * Receives a music room profile for a track chosen on a listen-history screen. On success one
 * posted task opens that music room and then, in the same task, the BGM detail for the stored
 * track's btId, so the detail ends up on top of the room. Errors are only logged.
 */
package com.kakao.music.home;

import android.os.Handler;

import app.base.BaseFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.model.dto.TrackDto;
import text.StringFormatter;
import app.navigation.FragmentNavigator;
import app.navigation.Logger2;

public final class MusicRoomHeaderCallback extends ApiCallback<MusicRoomProfileDto> {

    public final ListenHistoryFragment fragment;

    public final TrackDto track;

    /**
     * The track is kept so the BGM detail can be opened with its btId once the room's id arrives.
     */
    public MusicRoomHeaderCallback(ListenHistoryFragment listenHistoryFragment, BaseFragment baseFragment, TrackDto trackDto) {
        super(baseFragment);
        this.fragment = listenHistoryFragment;
        this.track = trackDto;
    }

    @Override // com.kakao.music.http.api.retrofit.ApiCallback
    public void onSuccess(MusicRoomProfileDto musicRoomProfileDto) {
        new Handler().post(new Runnable() {

            @Override // java.lang.Runnable
            public void run() {
                // Both screens are opened through the parent fragment's activity. The room is
                // opened first with the value 0, and the BGM detail after it.
                FragmentNavigator.openMusicRoom(MusicRoomHeaderCallback.this.fragment.getParentFragment().getActivity(), musicRoomProfileDto.getMrId().longValue(), 0);
                FragmentNavigator.openBgmDetailFragment(MusicRoomHeaderCallback.this.fragment.getParentFragment().getActivity(), MusicRoomHeaderCallback.this.track.getBtId());
            }
        });
    }

    @Override // com.kakao.music.http.api.retrofit.ApiCallback
    public void onError(ErrorMessage errorMessage) {
        Logger2.error(StringFormatter.concat("Urls.API_MUSIC_ROOM_HEADER errorMessage : ", errorMessage));
    }
}
