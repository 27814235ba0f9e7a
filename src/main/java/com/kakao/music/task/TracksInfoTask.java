/*
 * Loads track information for a keyword through KakaoApi.getNoLimitLists and returns the JSON
 * reply. fetchTracksInfo reads the keyword from the String array given to doInBackground. A
 * BugsApiException is logged and kept in lastException for getException, and the result is then
 * null.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class TracksInfoTask extends BaseAsyncTask {

    private BugsApiException lastException;
    private Context context;
    private KakaoApi api;

    public TracksInfoTask(Context context) {
        this.context = context;

        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchTracksInfo((String[]) params);
    }

    protected JSONObject fetchTracksInfo(String... params) {
        final String keyword = params[0];
        JSONObject result = null;

        try {
            JSONObject jsonResult = api.getNoLimitLists(keyword);

            // A null reply and a thrown exception both end as a null result, so callers can tell
            // them apart only through getException.
            if (jsonResult != null)
                result = jsonResult;

        } catch (BugsApiException e) {
            lastException = e;
            Log.error("TracksInfoTask", "Bugs Api Exception", e);
        }

        return result;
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
