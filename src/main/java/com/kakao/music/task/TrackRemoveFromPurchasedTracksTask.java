/*
 * Asks KakaoApi to delete jukebox tracks for a keyword and routes the JSON reply back to the base
 * task. removeFromPurchasedTracks takes the keyword from the String array given to doInBackground.
 * It logs and stores any BugsApiException for getException and returns null in that case.
 * onPostExecute then passes the result to deliverRemoveResult.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class TrackRemoveFromPurchasedTracksTask extends BaseAsyncTask {

    private BugsApiException lastException;
    private Context context;
    private KakaoApi api;

    public TrackRemoveFromPurchasedTracksTask(Context context) {
        this.context = context;

        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return removeFromPurchasedTracks((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The cast also accepts null, so a failed request still reaches the base class's
        // onPostExecute.
        deliverRemoveResult((JSONObject) result);
    }

    protected JSONObject removeFromPurchasedTracks(String... params) {
        final String keyword = params[0];

        JSONObject result = null;

        try {
            JSONObject jsonResult = api.deleteJukeboxTracks(keyword);

            if (jsonResult != null)
                result = jsonResult;

        } catch (BugsApiException e) {
            lastException = e;
            Log.error("TrackRemoveFromPurchasedTracksTask", "Bugs Api Exception", e);
        }

        return result;
    }

    /**
     * Subclasses can override this hook to handle the reply. Dropping the super call would keep
     * the base class from seeing the result.
     */
    protected void deliverRemoveResult(JSONObject result) {
        super.onPostExecute(result);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public BugsApiException getException() {
        return lastException;
    }
}
