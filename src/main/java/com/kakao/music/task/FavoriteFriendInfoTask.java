/*
 * Loads the favorite-friend list JSON from one of two KakaoApi endpoints, chosen by the mode set
 * in the constructor. No arguments are read. A BugsApiException leaves the result null and is kept
 * for getException().
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class FavoriteFriendInfoTask extends BaseAsyncTask {
    private BugsApiException exception;
    private Context context;
    private KakaoApi api;
    // 1 : friend main, 0 : friend tab
    private int mode = 1;

    public FavoriteFriendInfoTask(Context context, int mode) {
        this.context = context;
        api = KakaoApi.getInstance(context);
        // The constructor argument replaces the default of 1.
        this.mode = mode;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadFavoriteFriends((Void[]) params);
    }

    protected JSONObject loadFavoriteFriends(Void... params) {
        JSONObject object = null;
        try {

            // Only 0 selects getFavoriteFriends. 1 and every other value fall through to
            // getFavoriteFriendsMain, and both calls pass false.
            if (mode == 0) {
                object = api.getFavoriteFriends(false);
            } else {
                object = api.getFavoriteFriendsMain(false);
            }
        } catch (BugsApiException e) {
            exception = e;
        }

        // A failed request also returns null. The exception is recorded and returned by
        // getException().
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
