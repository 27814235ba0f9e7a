/*
 * Adds or removes a favorite friend through KakaoApi, depending on a flag, and returns the
 * server's JSON reply. The arguments are the flag and then the member id.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class FavoriteActionTask extends BaseAsyncTask {
    private BugsApiException exception;
    private Context context;
    private KakaoApi api;

    public FavoriteActionTask(Context context) {
        this.context = context;
        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return sendFavoriteAction((String[]) params);
    }


    protected JSONObject sendFavoriteAction(String... params) {
        JSONObject object = null;
        String flag = params[0];
        // The member id goes to either call unchanged.
        String memberId = params[1];

        try {

            // "Y" adds and "N" removes. Any other flag sends nothing and returns null with no
            // exception, and a null flag throws NullPointerException.
            if (flag.equals("Y")) {
                object = api.addFavoriteFriend(memberId);
            } else if (flag.equals("N")) {
                object = api.deleteFavoriteFriend(memberId);
            }

        } catch (BugsApiException e) {
            exception = e;
            Log.log("TrackSocialTask", "Bugs Api Exception", e);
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
