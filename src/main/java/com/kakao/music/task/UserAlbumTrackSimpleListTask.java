/*
 * Fetches a short track list for an album through KakaoApi.getSimpleAlbumTracks and routes the
 * JSON reply through deliverTrackSimpleListResult to the base class. fetchAlbumTrackSimpleList
 * reads a keyword and id from the String array passed to doInBackground. A BugsApiException is
 * logged and kept in lastException for getException, and the result is then null.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class UserAlbumTrackSimpleListTask extends BaseAsyncTask {

    private BugsApiException lastException;
    private Context context;
    private KakaoApi api;

    public UserAlbumTrackSimpleListTask(Context context) {
        this.context = context;

        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchAlbumTrackSimpleList((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverTrackSimpleListResult((JSONObject) result);
    }

    /**
     * Both values are required. An array with one entry fails with an index error before any
     * request is sent.
     */
    protected JSONObject fetchAlbumTrackSimpleList(String... params) {
        final String keyword = params[0];
        final String id = params[1];
        JSONObject result = null;

        try {
            JSONObject jsonResult = api.getSimpleAlbumTracks(keyword, id);

            if (jsonResult != null)
                result = jsonResult;

        } catch (BugsApiException e) {
            lastException = e;
            Log.error("UserAlbumTrackSimpleListTask", "Bugs Api Exception", e);
        }

        return result;
    }

    protected void deliverTrackSimpleListResult(JSONObject result) {
        super.onPostExecute(result);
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
