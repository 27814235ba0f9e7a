/*
 * Fetches one page of recommendations in the background from a type, a time filter and an index,
 * and returns the JSON reply as is for the post-execute listener. A BugsApiException gives null
 * and is stored.
 */
package com.kakao.music.task.musicroom;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class RecommendListTask extends BaseAsyncTask {

    private Context context;
    private BugsApiException exception;
    private KakaoApi api;

    public RecommendListTask(Context context) {
        super();
        this.context = context.getApplicationContext();
        this.api = KakaoApi.getInstance(this.context);
    }

    @Override
    protected Object doInBackground(Object... args) {
        return loadRecommendList((String[]) args);
    }

    protected JSONObject loadRecommendList(String... args) {
        JSONObject json = null;
        try {
            // All three arguments must be present. A shorter array throws an index error that the
            // BugsApiException catch does not handle.
            String type = args[0];
            String timeFilter = args[1];
            String idx = args[2];
            json = api.getRecommendList(type, timeFilter, idx);
        } catch (BugsApiException e) {
            exception = e;
        }
        return json;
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
