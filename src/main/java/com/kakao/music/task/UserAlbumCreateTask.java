/*
 * Creates a user album through KakaoApi and passes the JSON reply on through deliverCreateResult.
 * createAlbum reads user id, title, description and an optional viewinfo value from the String
 * array given to doInBackground. A BugsApiException is logged and kept for getException, and the
 * result is then null. onPostExecute casts the result and hands it to the hook, which forwards it
 * to the base class.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class UserAlbumCreateTask extends BaseAsyncTask {

    private BugsApiException lastException;
    private Context context;
    private KakaoApi api;

    public UserAlbumCreateTask(Context context) {
        this.context = context;

        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return createAlbum((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverCreateResult((JSONObject) result);
    }

    protected JSONObject createAlbum(String... params) {
        final String userid = params[0];
        final String title = params[1];
        final String desc = params[2];
        // With three values, viewinfo defaults to "N". With four, for example {"u","t","d","Y"},
        // the fourth value is sent.
        final String viewinfo = (params.length > 3) ? params[3] : "N";

        JSONObject result = null;

        try {
            JSONObject jsonResult = api.createAlbum(userid, title, desc, viewinfo);

            if (jsonResult != null)
                result = jsonResult;

        } catch (BugsApiException e) {
            lastException = e;
            Log.error("CreateUserMusicAlbumTask", "Bugs Api Exception", e);
        }

        return result;
    }

    /**
     * Overriding this without calling super keeps the base class from receiving the result.
     */
    protected void deliverCreateResult(JSONObject result) {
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
