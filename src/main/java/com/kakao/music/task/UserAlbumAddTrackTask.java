/*
 * Adds tracks to a user album through KakaoApi and returns the JSON reply. addTrackToAlbum reads
 * the keyword and id from the String array given to doInBackground. A BugsApiException is printed
 * and stored for getException, and the result is then null.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class UserAlbumAddTrackTask extends BaseAsyncTask {
    private BugsApiException lastException;
    private Context context;

    public UserAlbumAddTrackTask(Context context) {
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return addTrackToAlbum((String[]) params);
    }

    protected JSONObject addTrackToAlbum(String... params) {
        final String keyword = params[0];
        final String id = params[1];
        JSONObject result = null;

        // The API instance is looked up from the stored context on each call, not at construction.
        KakaoApi api = KakaoApi.getInstance(context);
        try {
            result = api.addAlbumTracks(keyword, id);
        } catch (BugsApiException e) {
            lastException = e;
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public BugsApiException getException() {
        return lastException;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
