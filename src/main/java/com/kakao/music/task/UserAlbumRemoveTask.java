/*
 * Deletes albums through KakaoApi.deleteAlbums and routes the JSON reply through
 * deliverRemoveAlbumResult to the base class. removeAlbum takes the keyword from the String array
 * passed to doInBackground. A BugsApiException is logged and kept in lastException for
 * getException, and the result is then null.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class UserAlbumRemoveTask extends BaseAsyncTask {

    private BugsApiException lastException;
    private Context context;
    private KakaoApi api;

    public UserAlbumRemoveTask(Context context) {
        this.context = context;

        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return removeAlbum((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverRemoveAlbumResult((JSONObject) result);
    }

    protected JSONObject removeAlbum(String... params) {
        final String keyword = params[0];
        JSONObject result = null;

        try {
            JSONObject jsonResult = api.deleteAlbums(keyword);

            // A null reply and a thrown exception both give null; only getException separates
            // them.
            if (jsonResult != null)
                result = jsonResult;

        } catch (BugsApiException e) {
            lastException = e;
            Log.error("UserAlbumRemoveTask", "Bugs Api Exception", e);
        }

        return result;
    }

    /**
     * Overriding this hook without calling super keeps the reply from reaching the base class's
     * onPostExecute.
     */
    protected void deliverRemoveAlbumResult(JSONObject result) {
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
