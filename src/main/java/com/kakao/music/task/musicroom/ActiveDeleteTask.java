/*
 * Deletes a music room entry by id in the background and returns the server's JSON reply, or null
 * after a BugsApiException, which is saved for later lookup.
 */
package com.kakao.music.task.musicroom;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class ActiveDeleteTask extends BaseAsyncTask {

    private Context context;
    private BugsApiException exception;
    private KakaoApi api;

    public ActiveDeleteTask(Context context) {
        super();
        // The application context outlives any screen, so the task holds no reference to the
        // caller's Context. A null argument throws here.
        this.context = context.getApplicationContext();
        this.api = KakaoApi.getInstance(this.context);
    }

    @Override
    protected Object doInBackground(Object... args) {
        return deleteActive((String[]) args);
    }

    protected JSONObject deleteActive(String... args) {
        JSONObject json = null;
        try {
            String id = args[0];
            json = api.deleteMusicRoom(id);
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
