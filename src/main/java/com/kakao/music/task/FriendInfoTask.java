/*
 * Loads the friend list JSON through KakaoApi.getFriendsList. Its single Boolean argument is
 * passed on as the reset flag.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class FriendInfoTask extends BaseAsyncTask {
    private BugsApiException exception;
    private Context context;
    private KakaoApi api;

    public FriendInfoTask(Context context) {
        this.context = context;
        // The KakaoApi singleton is fetched once, at construction, and reused by loadFriends.
        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast requires the caller to pass a Boolean[]. An array of any other type throws
        // ClassCastException here.
        return loadFriends((Boolean[]) params);
    }


    /**
     * params[0] is unboxed, so a null Boolean throws NullPointerException. Failures return null
     * and are recorded, so getException() reports them.
     */
    protected JSONObject loadFriends(Boolean... params) {
        boolean reset = params[0];
        JSONObject object = null;
        try {
            object = api.getFriendsList(reset);
        } catch (BugsApiException e) {
            exception = e;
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
