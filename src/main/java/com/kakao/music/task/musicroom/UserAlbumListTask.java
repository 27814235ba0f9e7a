/*
 * Loads one page of a user's albums in the background through getAlbumsByUser and returns the JSON
 * reply for the post-execute listener. A BugsApiException yields null and is kept so getRetCode
 * and getRetMessage can report it.
 */
package com.kakao.music.task.musicroom;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class UserAlbumListTask extends BaseAsyncTask {

    private Context context;
    private BugsApiException exception;
    private KakaoApi api;

    public UserAlbumListTask(Context context) {
        super();
        // Storing the application context keeps the task from referencing the calling screen. A
        // null argument fails here, before any work starts.
        this.context = context.getApplicationContext();
        this.api = KakaoApi.getInstance(this.context);
    }

    @Override
    protected Object doInBackground(Object... args) {
        return loadUserAlbumList((String[]) args);
    }

    /**
     * Takes uid, page and page size in that order. A shorter array throws outside the
     * BugsApiException catch.
     */
    protected JSONObject loadUserAlbumList(String... args) {
        JSONObject json = null;
        try {
            String uid = args[0];
            String page = args[1];
            String size = args[2];
            json = api.getAlbumsByUser(uid, page, size);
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
