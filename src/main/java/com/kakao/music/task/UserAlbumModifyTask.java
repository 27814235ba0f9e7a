/*
 * Updates a user album's details through KakaoApi.modifyAlbum and routes the JSON reply through
 * deliverModifyResult to the base class. modifyAlbum reads seven required values and an optional
 * eighth from the String array passed to doInBackground. A BugsApiException is stored in
 * lastException for getException without logging, and the result is then null.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class UserAlbumModifyTask extends BaseAsyncTask {

    private BugsApiException lastException;
    private Context context;
    private KakaoApi api;

    public UserAlbumModifyTask(Context context) {
        this.context = context;

        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return modifyAlbum((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverModifyResult((JSONObject) result);
    }

    protected JSONObject modifyAlbum(String... params) {
        final String userId = params[0];
        final String albumId = params[1];
        final String albumName = params[2];
        final String desc = params[3];
        final String isPublic = params[4];
        final String thumbNo = params[5];
        final String tags = params[6];
        // With seven values, isSort is sent as "N"; an eighth value, for example "Y" at params[7],
        // is sent instead. Fewer than seven values fail with an index error before any request.
        final String isSort = (params.length > 7) ? params[7] : "N";

        JSONObject result = null;

        try {
            JSONObject jsonResult = api.modifyAlbum(userId, albumId, albumName, desc, isPublic, thumbNo, tags, isSort);

            if (jsonResult != null)
                result = jsonResult;

        } catch (BugsApiException e) {
            lastException = e;
        }

        return result;
    }

    protected void deliverModifyResult(JSONObject result) {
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
