/*
 * Checks whether a track's listener data can be loaded for a user. It answers with a Boolean for
 * the post-execute listener rather than returning the JSON itself.
 */
package com.kakao.music.task.musicroom;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class TrackStatusTask extends BaseAsyncTask {

    private Context context;
    private BugsApiException exception;
    private KakaoApi api;

    public TrackStatusTask(Context context) {
        super();
        this.context = context.getApplicationContext();
        this.api = KakaoApi.getInstance(this.context);
    }

    @Override
    protected Object doInBackground(Object... args) {
        return checkTrackStatus((String[]) args);
    }

    protected Boolean checkTrackStatus(String... args) {
        try {
            String uid = args[0];
            String trackId = args[1];
            // Uses the same endpoint as TrackSocialTask with a fixed "0" and "N". True needs a
            // non-null reply holding a "result" object; anything else, including a
            // BugsApiException, gives false.
            JSONObject json = api.getTrackListeners(uid, trackId, "0", "N");
            if (json != null && json.optJSONObject("result") != null) {
                return true;
            }
        } catch (BugsApiException e) {
            exception = e;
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
