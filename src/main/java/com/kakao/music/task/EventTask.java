/*
 * Fetches the event list JSON from KakaoApi.getEvents without reading any arguments. On a
 * BugsApiException the result is null and the exception is stored for getException().
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class EventTask extends BaseAsyncTask {
    private BugsApiException exception;
    private KakaoApi api;
    private Context context;

    public EventTask(Context context) {
        this.context = context;
        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadEvents((String[]) params);
    }


    protected JSONObject loadEvents(String... params) {
        JSONObject events = null;

        try {
            JSONObject object = api.getEvents();
            // Events stays null either way. To the caller, a null reply and a failure differ only
            // through getException().
            if (object != null) {
                events = object;
            }

        } catch (BugsApiException e) {
            exception = e;
            Log.log("EventTask", "Kakao Api Exception", e);
        }
        return events;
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
