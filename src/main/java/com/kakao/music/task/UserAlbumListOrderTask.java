/*
 * Sends a new album order to KakaoApi.reorderAlbums and routes the JSON reply through
 * deliverListOrderResult to the base class. fetchAlbumListOrder takes the ids string from the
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

public class UserAlbumListOrderTask extends BaseAsyncTask {

    private BugsApiException lastException;
    private Context context;
    private KakaoApi api;

    public UserAlbumListOrderTask(Context context) {
        this.context = context;

        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchAlbumListOrder((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // A null result from a failed request is still cast and delivered, so the base class sees
        // every outcome.
        deliverListOrderResult((JSONObject) result);
    }

    protected JSONObject fetchAlbumListOrder(String... params) {
        String ids = params[0];
        JSONObject result = null;

        try {
            JSONObject jsonResult = api.reorderAlbums(ids);

            if (jsonResult != null)
                result = jsonResult;

        } catch (BugsApiException e) {
            lastException = e;
            Log.error("UserAlbumListOrderTask", "Bugs Api Exception", e);
        }

        return result;
    }

    /**
     * Subclasses may override this to inspect the reply. The super call is what reaches the base
     * class.
     */
    protected void deliverListOrderResult(JSONObject result) {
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
