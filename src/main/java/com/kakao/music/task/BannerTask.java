/*
 * Loads the banner list for one space type. loadBanners asks KakaoApi for a JSON object and takes
 * the array stored under a key equal to the space type itself. onPostExecute casts the result and
 * passes it through postResult, a hook subclasses can override, to the base class.
 */
package com.kakao.music.task;

import android.content.Context;
import android.text.TextUtils;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerTask extends BaseAsyncTask {
    private static final String TAG = BannerTask.class.getSimpleName();
    private BugsApiException exception;
    private Context context;
    /**
     * Obtained once in the constructor and reused for each load.
     */
    private KakaoApi api;

    public BannerTask(Context context) {
        this.context = context;
        this.api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadBanners((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        postResult((JSONArray) result);
    }

    protected void postResult(JSONArray result) {
        super.onPostExecute(result);
    }

    protected JSONArray loadBanners(String... params) {
        String spaceType = params[0];
        JSONArray result = null;

        try {
            // A null or empty space type skips the request, so the result is null and no exception
            // is recorded.
            if (!TextUtils.isEmpty(spaceType)) {
                JSONObject object = api.getBanners(spaceType);
                if (object != null) {
                    // optJSONArray gives null when the key is missing or is not an array. For
                    // space type "top", for example, the array is read from the "top" key.
                    result = object.optJSONArray(spaceType);
                }
            }
        } catch (BugsApiException e) {
            exception = e;
            Log.log(TAG, "BugsApiException " + e.getMessage(), e);
        }
        return result;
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
