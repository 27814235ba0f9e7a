/*
 * Fetches one album's JSON by its id through the KakaoApi singleton. doInBackground hands its
 * argument array to requestAlbumInfo, which returns the JSON, or null when KakaoApi throws a
 * BugsApiException. That exception is then kept for getException().
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class AlbumInfoTask extends BaseAsyncTask {
    private BugsApiException exception;
    private Context context;

    public AlbumInfoTask(Context context) {
        this.context = context;
    }

    @Override
    public BugsApiException getException() {
        return exception;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    protected Object doInBackground(Object... info) {
        // The cast requires the caller to pass a String[]. Its first element is the album id.
        return requestAlbumInfo((String[]) info);
    }


    protected JSONObject requestAlbumInfo(String... params) {
        final String albumId = params[0];
        KakaoApi bugsApi = KakaoApi.getInstance(context);
        JSONObject object = null;
        try {
            object = bugsApi.getAlbum(albumId);
        } catch (BugsApiException e) {
            exception = e;
            e.printStackTrace();
        }
        return object;
    }
}
