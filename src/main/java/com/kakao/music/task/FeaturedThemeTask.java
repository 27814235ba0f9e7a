/*
 * Loads featured theme JSON through KakaoApi.getTheme. loadFeaturedTheme reads up to three
 * optional arguments, location id, image version and page, and passes null for each one that is
 * absent. onPostExecute casts the result and forwards it through the overridable postResult hook
 * to the base class.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class FeaturedThemeTask extends BaseAsyncTask {
    private static final String TAG = FeaturedThemeTask.class.getSimpleName();
    private BugsApiException exception;
    private Context context;
    private KakaoApi api;

    public FeaturedThemeTask(Context context) {
        this.context = context;
        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadFeaturedTheme((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        postResult((JSONObject) result);
    }

    protected void postResult(JSONObject result) {
        super.onPostExecute(result);
    }

    protected JSONObject loadFeaturedTheme(String... params) {
        JSONObject object = null;

        String locationId = null;

        // The arguments are positional, so a later one cannot be given without the earlier ones.
        // For example, {"7"} calls getTheme("7", null, null), and an empty array sends three
        // nulls.
        if (params.length > 0) {
            locationId = params[0];
        }

        String imageVer = null;

        if (params.length > 1) {
            imageVer = params[1];
        }

        String page = null;
        if (params.length > 2) {
            page = params[2];
        }

        try {
            // Arguments beyond the third are ignored.
            object = api.getTheme(locationId, imageVer, page);
        } catch (BugsApiException e) {
            exception = e;
            Log.log(TAG, "BugsApiException " + e.getMessage(), e);
        }

        return object;
    }

    @Override
    public BugsApiException getException() {
        return exception;
    }

    @Override
    public Context getContext() {
        return context;
    }

}
