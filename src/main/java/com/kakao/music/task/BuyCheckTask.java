/*
 * Runs the purchase check KakaoApi.checkBuy for an album id and a track id and returns the JSON
 * reply. A BugsApiException leaves the result null and is stored for getException().
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class BuyCheckTask extends BaseAsyncTask {
    private BugsApiException exception;
    private Context context;
    private KakaoApi api;

    public BuyCheckTask(Context context) {
        this.context = context;
        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return checkPurchase((String[]) params);
    }


    protected JSONObject checkPurchase(String... params) {
        JSONObject object = null;
        String albumId = params[0];
        // Both elements are required and go to checkBuy unchanged, with no checking here. A
        // shorter array throws ArrayIndexOutOfBoundsException.
        String trackId = params[1];

        try {
            object = api.checkBuy(albumId, trackId);
        } catch (BugsApiException e) {
            exception = e;
            Log.log("buyTrackTask", "Bugs Api Exception", e);
        }

        return object;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public BugsApiException getException() {
        return exception;
    }
}
