/*
 * Sets an album status through KakaoApi.setAlbumStatus with a path and title, then routes the JSON
 * reply through deliverAlbumStatusResult to the base class. fetchAlbumStatus reads both values
 * from the String array passed to doInBackground. A BugsApiException is stored in lastException
 * for getException without logging, and the result stays null.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class UserAlbumStatusTask extends BaseAsyncTask {

    private BugsApiException lastException;
    private Context context;
    private KakaoApi api;

    public UserAlbumStatusTask(Context context) {
        this.context = context;

        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchAlbumStatus((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverAlbumStatusResult((JSONObject) result);
    }

    protected JSONObject fetchAlbumStatus(String... params) {
        final String path = params[0];
        final String title = params[1];
        JSONObject result = null;

        try {
            // The reply is returned as is, null included, with no check of its content.
            result = api.setAlbumStatus(path, title);

        } catch (BugsApiException e) {
            lastException = e;
        }

        return result;
    }

    protected void deliverAlbumStatusResult(JSONObject result) {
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
