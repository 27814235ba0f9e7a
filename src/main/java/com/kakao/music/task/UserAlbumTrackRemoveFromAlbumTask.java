/*
 * Removes tracks from an album through KakaoApi.deleteAlbumTracks and routes the JSON reply
 * through deliverTrackRemoveResult to the base class. removeTrackFromAlbum reads the album id and
 * track ids from the String array passed to doInBackground. A BugsApiException is logged and kept
 * in lastException for getException, and the result is then null.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class UserAlbumTrackRemoveFromAlbumTask extends BaseAsyncTask {

    private BugsApiException lastException;
    private Context context;
    private KakaoApi api;

    public UserAlbumTrackRemoveFromAlbumTask(Context context) {
        this.context = context;

        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return removeTrackFromAlbum((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The cast accepts null, so a failed removal still reaches the base class's onPostExecute
        // through the hook.
        deliverTrackRemoveResult((JSONObject) result);
    }

    protected JSONObject removeTrackFromAlbum(String... params) {
        final String albumId = params[0];
        final String trackIds = params[1];
        JSONObject result = null;

        try {
            JSONObject jsonResult = api.deleteAlbumTracks(albumId, trackIds);

            if (jsonResult != null)
                result = jsonResult;

        } catch (BugsApiException e) {
            lastException = e;
            Log.error("UserAlbumTrackRemoveFromAlbumTask", "Bugs Api Exception", e);
        }

        return result;
    }

    protected void deliverTrackRemoveResult(JSONObject result) {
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
