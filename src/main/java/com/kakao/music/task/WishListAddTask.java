/*
 * Adds one song to the wish list in the background and reduces the server reply to a Boolean,
 * which BaseAsyncTask passes to its post-execute listener.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class WishListAddTask extends BaseAsyncTask {

    private Context context;
    private BugsApiException exception;
    private KakaoApi api;

    public WishListAddTask(Context context) {
        super();
        this.context = context;
        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... args) {
        return addToWishList((String[]) args);
    }

    protected Boolean addToWishList(String... args) {
        String songId = args[0];
        try {
            JSONObject j = api.addWishTrack(songId);
            // Success needs a non-null reply whose ret_code is exactly "0". optString yields an
            // empty string for a missing key, so a reply without ret_code counts as failure.
            if (j != null && j.optString("ret_code").equals("0")) {
                return true;
            }
        } catch (BugsApiException e) {
            // The method still returns false here, so callers tell a failed call from a rejected
            // request by checking getException.
            exception = e;
            Log.error("WishListAddTask", "Bugs Api Exception", e);
        }
        return false;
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
