/*
 * Sends one listen log for a track to the server and logs the outcome. The Retrofit call blocks,
 * so the task has to run off the main thread. PlayerService's listenHistoryTask hands it to the
 * background executor, together with the track and a request body carrying the music room album
 * id.
 */
package com.kakao.music.player;

import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.TrackDto;

import java.io.IOException;

import app.navigation.Logger2;

import retrofit2.Response;

public final class BgmListenLogTask implements Runnable {

    public final TrackDto track;
    public final PlayerService.MusicroomRequest request;

    public BgmListenLogTask(TrackDto track, PlayerService.MusicroomRequest request) {
        this.track = track;
        this.request = request;
    }

    @Override
    public void run() {

        try {
            // execute() runs the request synchronously. A network failure surfaces as IOException
            // and is only logged, so a lost log is not retried here.
            Response<?> response = ApiClient.API().postBgmListenLog(track.getBtId(), request).execute();
            if (response.isSuccessful()) {
                Logger2.e("BgmTrackAccess.postBgmListenLog : " + response.body().toString());
            }
            if (response.errorBody() != null) {
                Logger2.e("BgmTrackAccess.postBgmListenLog onError " + response.errorBody().toString());
            }
        } catch (IOException e) {
            Logger2.e(e);
        }
    }

}
