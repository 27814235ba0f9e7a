/*
 * Sends a new jukebox track order through KakaoApi.reorderJukeboxTracks and returns the JSON
 * reply. fetchTotalTrackListOrder reads the keyword from the String array passed to
 * doInBackground. A BugsApiException is logged and kept in lastException for getException, and the
 * result is then null.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class UserTotalTrackListOrderTask extends BaseAsyncTask {
    private BugsApiException lastException;
    private Context context;
    private KakaoApi api;

    public UserTotalTrackListOrderTask(Context context) {
        this.context = context;

        api = KakaoApi.getInstance(context);
    }

    /**
     * Arguments must arrive as a String array, or the cast throws before any request is made.
     */
    @Override
    protected Object doInBackground(Object... params) {
        return fetchTotalTrackListOrder((String[]) params);
    }

    protected JSONObject fetchTotalTrackListOrder(String... params) {
        String keyword = params[0];
        JSONObject result = null;

        try {
            result = api.reorderJukeboxTracks(keyword);
        } catch (BugsApiException e) {
            lastException = e;
            Log.error("TrackListOrderTask", "Bugs Api Exception", e);
        }

        return result;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public BugsApiException getException() {
        return lastException;
    }
}
