/*
 * Loads a page of a user's recently listened tracks in the background and returns the JSON reply
 * unchanged. After a BugsApiException it returns null and keeps the exception for getRetCode.
 */
package com.kakao.music.task.musicroom;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class RecentlyListenListTask extends BaseAsyncTask {

    private Context context;
    private BugsApiException exception;
    private KakaoApi api;

    public RecentlyListenListTask(Context context) {
        super();
        this.context = context.getApplicationContext();
        this.api = KakaoApi.getInstance(this.context);
    }

    @Override
    protected Object doInBackground(Object... args) {
        return loadRecentlyListened((String[]) args);
    }

    protected JSONObject loadRecentlyListened(String... args) {
        JSONObject json = null;
        try {
            // The arguments are the uid, page index, time filter and an optional track id.
            String uid = args[0];
            String pageIdx = args[1];
            String timeFilter = args[2];
            // A missing fourth argument becomes an empty string, so getListenList always receives
            // four values; at least three arguments are required.
            String trackId = args.length > 3 ? args[3] : "";
            json = api.getListenList(uid, pageIdx, timeFilter, trackId);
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
