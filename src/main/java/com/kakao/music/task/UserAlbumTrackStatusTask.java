/*
 * Changes the jukebox track list through KakaoApi.modifyJukeboxTrackList and routes the JSON reply
 * through deliverTrackStatusResult to the base class. fetchAlbumTrackStatus reads user id, path
 * and method from the String array passed to doInBackground. A BugsApiException is logged and kept
 * in lastException for getException, and the result is then null.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class UserAlbumTrackStatusTask extends BaseAsyncTask {

    private BugsApiException lastException;
    private Context context;
    private KakaoApi api;

    public UserAlbumTrackStatusTask(Context context) {
        this.context = context;

        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchAlbumTrackStatus((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // A null result from a failed call is still forwarded, so the base class's onPostExecute
        // runs on every outcome.
        deliverTrackStatusResult((JSONObject) result);
    }

    protected JSONObject fetchAlbumTrackStatus(String... params) {
        final String userId = params[0];
        final String path = params[1];
        final String method = params[2];
        JSONObject result = null;

        try {
            JSONObject jsonResult = api.modifyJukeboxTrackList(userId, path, method);

            if (jsonResult != null)
                result = jsonResult;

        } catch (BugsApiException e) {
            lastException = e;
            Log.error("UserAlbumTrackStatusTask", "Bugs Api Exception", e);
        }

        return result;
    }

    protected void deliverTrackStatusResult(JSONObject result) {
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
