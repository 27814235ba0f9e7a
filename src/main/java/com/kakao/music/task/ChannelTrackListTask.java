/*
 * Loads one page range of a channel's track list through KakaoApi.fetchList. loadChannelTracks
 * turns the fourth argument into a flag, calls the API, and returns its JSON or null.
 * onPostExecute casts that result and hands it to postResult, which subclasses can override,
 * before the base class handling runs.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class ChannelTrackListTask extends BaseAsyncTask {
    private static final String TAG = "ChannelTrackTask";
    private BugsApiException exception;
    private Context context;
    private KakaoApi api;

    public ChannelTrackListTask(Context context) {
        this.context = context;
        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadChannelTracks((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        postResult((JSONObject) result);
    }

    protected void postResult(JSONObject result) {
        super.onPostExecute(result);
    }

    protected JSONObject loadChannelTracks(String... params) {
        JSONObject object = null;
        String type = params[0];
        String startPageIndex = params[1];
        // Four arguments are required: list type, start page index, max page count and a flag
        // string. The paging values stay strings.
        String maxPageCount = params[2];
        String besideTheme = params[3];
        boolean holdScroll = false;
        // Only the exact, case-sensitive string "true" sets holdScroll. Null, "TRUE" and "false"
        // all leave it false.
        if ("true".equals(besideTheme)) {
            holdScroll = true;
        }

        try {
            object = api.fetchList(type, startPageIndex, maxPageCount, holdScroll);
        } catch (BugsApiException e) {
            exception = e;
            Log.log(TAG, "BugsApiException " + e.getMessage(), e);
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
