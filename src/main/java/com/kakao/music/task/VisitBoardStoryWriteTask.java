/*
 * Sends a jukebox message through KakaoApi.updateJukeboxMessage in the background and returns the
 * JSON response, or null when the call throws a BugsApiException.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class VisitBoardStoryWriteTask extends BaseAsyncTask {

    private Context context;
    private BugsApiException exception;
    private KakaoApi api;

    public VisitBoardStoryWriteTask(Context context) {
        super();
        this.context = context;
        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... args) {
        return writeStory((String[]) args);
    }

    protected JSONObject writeStory(String... args) {
        // Only the first argument is read, and it is the sole value passed to
        // updateJukeboxMessage.
        String name = args[0];
        JSONObject j = null;
        try {
            j = api.updateJukeboxMessage(name);
        } catch (BugsApiException e) {
            // Nothing is logged here, so the failure is visible only through getException,
            // getRetCode and getRetMessage.
            exception = e;
        }
        return j;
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
