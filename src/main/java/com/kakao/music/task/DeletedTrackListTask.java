/*
 * Fetches the list of deleted jukebox tracks through KakaoApi.getDeletedJukeboxTracks and returns
 * its JSON. The arguments passed to doInBackground are not read. onPostExecute casts the result
 * and sends it through postResult, an overridable hook that forwards to the base class.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class DeletedTrackListTask extends BaseAsyncTask {
    private BugsApiException exception;
    private KakaoApi api;
    private Context context;

    public DeletedTrackListTask(Context context) {
        this.context = context;
        this.api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast still requires a String[], even though none of its elements is used.
        return loadDeletedTracks((String[]) params);
    }


    @Override
    protected void onPostExecute(Object result) {
        postResult((JSONObject) result);
    }


    protected JSONObject loadDeletedTracks(String... params) {
        JSONObject object = null;
        try {
            JSONObject result = api.getDeletedJukeboxTracks();
            // A null reply and a thrown BugsApiException both yield null. Only the exception sets
            // the value that getException() returns.
            if (result != null) {
                object = result;
            }

        } catch (BugsApiException e) {
            exception = e;
            Log.log("DeletedTrackListTask", "Bugs Api Exception", e);
        }
        return object;
    }

    protected void postResult(JSONObject result) {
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
