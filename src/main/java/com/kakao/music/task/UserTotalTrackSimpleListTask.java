/*
 * Fetches a user's simple jukebox track list in the background and delivers it to the listener
 * registered on BaseAsyncTask. A BugsApiException leaves the result null and is kept for
 * getRetCode and getRetMessage.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class UserTotalTrackSimpleListTask extends BaseAsyncTask {

    private Context context;
    private BugsApiException exception;
    private KakaoApi api;

    public UserTotalTrackSimpleListTask(Context context) {
        super();
        this.context = context;
        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... args) {
        // The cast needs the argument array itself to be a String[] at runtime, and its first
        // element is used as the uid.
        return loadTotalTrackList((String[]) args);
    }

    protected JSONObject loadTotalTrackList(String... args) {
        String uid = args[0];
        JSONObject result = null;
        try {
            JSONObject json = api.getSimpleJukeboxTracks(uid);
            if (json != null) {
                result = json;
            }
        } catch (BugsApiException e) {
            exception = e;
            Log.error("UserTotalTrackSimpleListTask", "Bugs Api Exception", e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((JSONObject) result);
    }

    protected void handleResult(JSONObject result) {
        // This calls BaseAsyncTask's onPostExecute, not this class's override, so there is no
        // loop. Overriding handleResult lets a subclass act before the listener runs.
        super.onPostExecute(result);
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
