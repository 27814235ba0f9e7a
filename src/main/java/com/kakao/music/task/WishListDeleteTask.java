/*
 * Removes one song from the wish list in the background and returns true only when the server
 * replies with ret_code "0". The Boolean reaches the listener through BaseAsyncTask.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class WishListDeleteTask extends BaseAsyncTask {

    private Context context;
    private BugsApiException exception;
    private KakaoApi api;

    public WishListDeleteTask(Context context) {
        super();
        this.context = context;
        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... args) {
        return removeFromWishList((String[]) args);
    }


    protected Boolean removeFromWishList(String... args) {
        // Only the first argument, the song id, is used; any extra arguments are ignored.
        String songId = args[0];
        try {
            JSONObject j = api.deleteWishTrack(songId);
            if (j != null && j.optString("ret_code").equals("0")) {
                return true;
            }
        } catch (BugsApiException e) {
            // With the exception stored, getRetCode reports its error code while the result stays
            // false. A reply carrying another ret_code also gives false, but getRetCode stays at
            // 0.
            exception = e;
            Log.error("WishListDeleteTask", "Bugs Api Exception", e);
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
