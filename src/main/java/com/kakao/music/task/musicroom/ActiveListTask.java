/*
 * Loads one page of a music room list in the background from a type, a time filter and an index.
 * The raw JSON reply goes to the listener; a BugsApiException leaves null and is stored.
 */
package com.kakao.music.task.musicroom;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class ActiveListTask extends BaseAsyncTask {

    private Context context;
    private BugsApiException exception;
    private KakaoApi api;

    public ActiveListTask(Context context) {
        super();
        this.context = context.getApplicationContext();
        this.api = KakaoApi.getInstance(this.context);
    }

    @Override
    protected Object doInBackground(Object... args) {
        return loadActiveList((String[]) args);
    }

    protected JSONObject loadActiveList(String... args) {
        JSONObject json = null;
        try {
            // Three arguments are required in this order. A shorter array throws
            // ArrayIndexOutOfBoundsException, which the BugsApiException catch does not cover.
            String type = args[0];
            String timeFilter = args[1];
            String idx = args[2];
            json = api.getMusicRoomList(type, timeFilter, idx);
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
