/*
 * Loads a user's album list through KakaoApi.getAlbumList and routes the JSON reply through
 * deliverListSimpleResult to the base class. fetchAlbumListSimple takes the user id from the
 * String array passed to doInBackground. A BugsApiException is logged and kept in lastException
 * for getException, and the result is then null.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class UserAlbumListSimpleTask extends BaseAsyncTask {

    private BugsApiException lastException;
    private Context context;
    private KakaoApi api;

    public UserAlbumListSimpleTask(Context context) {
        this.context = context;

        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchAlbumListSimple((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverListSimpleResult((JSONObject) result);
    }

    /**
     * Only params[0] is read and extra values are ignored. An empty array fails with an index
     * error before any request.
     */
    protected JSONObject fetchAlbumListSimple(String... params) {
        final String userId = params[0];
        JSONObject result = null;

        try {
            JSONObject jsonResult = api.getAlbumList(userId);

            if (jsonResult != null)
                result = jsonResult;

        } catch (BugsApiException e) {
            lastException = e;
            Log.error("UserAlbumListSimpleTask", "Bugs Api Exception", e);
        }

        return result;
    }

    protected void deliverListSimpleResult(JSONObject result) {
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
