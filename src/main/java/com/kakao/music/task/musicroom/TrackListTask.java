/*
 * Loads a page of a user's jukebox tracks in the background, narrowed by a filter value and a
 * year. It returns the JSON reply, or null with the exception stored.
 */
package com.kakao.music.task.musicroom;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class TrackListTask extends BaseAsyncTask {

    private Context context;
    private BugsApiException exception;
    private KakaoApi api;

    public TrackListTask(Context context) {
        super();
        this.context = context.getApplicationContext();
        this.api = KakaoApi.getInstance(this.context);
    }

    @Override
    protected Object doInBackground(Object... args) {
        return loadTrackList((String[]) args);
    }

    protected JSONObject loadTrackList(String... args) {
        JSONObject json = null;
        try {
            // Takes the uid, filter, year and index in that order. Further arguments are ignored,
            // and fewer than four throw outside the BugsApiException catch.
            String uid = args[0];
            String filter = args[1];
            String year = args[2];
            String idx = args[3];
            json = api.getJukeboxTrackList(uid, filter, year, idx);
        } catch (BugsApiException e) {
            exception = e;
        }
        return json;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public BugsApiException getException() {
        return exception;
    }

}
