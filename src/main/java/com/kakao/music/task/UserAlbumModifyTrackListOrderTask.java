/*
 * Reorders the tracks of an album through KakaoApi.reorderAlbumTracks and routes the JSON reply
 * through deliverModifyOrderResult to the base class. modifyAlbumTrackOrder takes the keyword and
 * ids string from the String array passed to doInBackground. A BugsApiException is logged and kept
 * in lastException for getException, and the result is then null.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class UserAlbumModifyTrackListOrderTask extends BaseAsyncTask {

    private BugsApiException lastException;
    private Context context;
    private KakaoApi api;

    public UserAlbumModifyTrackListOrderTask(Context context) {
        this.context = context;

        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return modifyAlbumTrackOrder((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Failed requests arrive here as null and are still forwarded, so the base class's
        // onPostExecute runs for every outcome.
        deliverModifyOrderResult((JSONObject) result);
    }

    protected JSONObject modifyAlbumTrackOrder(String... params) {
        final String keyword = params[0];
        final String ids = params[1];

        JSONObject result = null;

        try {
            JSONObject jsonResult = api.reorderAlbumTracks(keyword, ids);

            if (jsonResult != null)
                result = jsonResult;

        } catch (BugsApiException e) {
            lastException = e;
            Log.error("UserAlbumModifyTrackListOrderTask", "Bugs Api Exception", e);
        }

        return result;
    }

    protected void deliverModifyOrderResult(JSONObject result) {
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
