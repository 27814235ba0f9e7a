/*
 * Posts a track story to the jukebox through KakaoApi and returns its JSON reply. writeTrackStory
 * takes the user id, track id and content from the String array passed to doInBackground. A
 * BugsApiException is logged and kept in lastException for getException, and the result is then
 * null.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class TrackStoryWriteTask extends BaseAsyncTask {

    private BugsApiException lastException;
    private Context context;
    private KakaoApi api;

    public TrackStoryWriteTask(Context context) {
        this.context = context;

        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return writeTrackStory((String[]) params);
    }

    /**
     * The values go to writeJukeboxStory unchanged. An array with fewer than three entries fails
     * with an index error before any request.
     */
    protected JSONObject writeTrackStory(String... params) {
        String userId = params[0];
        String trackId = params[1];
        String content = params[2];

        JSONObject result = null;

        try {
            result = api.writeJukeboxStory(userId, trackId, content);

        } catch (BugsApiException e) {
            lastException = e;
            Log.error("TrackSocialTask", "Bugs Api Exception", e);
        }

        return result;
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
