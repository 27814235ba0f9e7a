/*
 * Requests cache information for a track from KakaoApi.getBgmCache, using the first two arguments.
 * Unlike AlbumInfoTask, a failure does not end in null. The JSON carried by the BugsApiException
 * is returned instead, and the exception is still stored for getException().
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class CacheAbleTrackTask extends BaseAsyncTask {
    private BugsApiException exception;
    private Context context;

    public CacheAbleTrackTask(Context context) {
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadCacheableTrack((String[]) params);
    }


    protected JSONObject loadCacheableTrack(String... params) {
        JSONObject object = null;
        try {
            KakaoApi bugsApi = KakaoApi.getInstance(context);
            object = bugsApi.getBgmCache(params[0], params[1]);
        } catch (BugsApiException e) {
            exception = e;
            Log.log("RadioSearchTracksTask", e.getMessage(), e);
            if (exception != null) {
                // An error body and a normal reply both arrive as a JSONObject, so callers must
                // check getException() to tell them apart.
                object = exception.getJson();
            }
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
