/*
 * Loads an artist's JSON, including track data, through KakaoApi.getArtistTracks. The three string
 * arguments go through unchanged. A BugsApiException becomes a null result, with the exception
 * stored for getException().
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class ArtistInfoTask extends BaseAsyncTask {
    private BugsApiException exception;
    private Context context;

    public ArtistInfoTask(Context context) {
        this.context = context;
    }

    @Override
    public BugsApiException getException() {
        return exception;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    protected Object doInBackground(Object... info) {
        return requestArtistInfo((String[]) info);
    }


    protected JSONObject requestArtistInfo(String... params) {
        // Three arguments are required, in this order: artist id, withTrack and isGuest. Fewer
        // throws ArrayIndexOutOfBoundsException, and no value is checked here.
        final String artistId = params[0];
        final String withTrack = params[1];
        final String isGuest = params[2];

        KakaoApi bugsApi = KakaoApi.getInstance(context);
        JSONObject object = null;
        try {
            object = bugsApi.getArtistTracks(artistId, withTrack, isGuest);
        } catch (BugsApiException e) {
            exception = e;
            e.printStackTrace();
        }
        return object;
    }
}
