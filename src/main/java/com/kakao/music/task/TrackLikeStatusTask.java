/*
 * Sends a track like request through the shared KakaoApi instance and returns its JSON reply.
 * doInBackground casts its arguments to a String array for fetchLikeStatus, so callers must pass
 * Strings. A BugsApiException is kept in lastException for getException, and the result is then
 * null.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class TrackLikeStatusTask extends BaseAsyncTask {
    private Context context;
    private KakaoApi api;
    private BugsApiException lastException;

    public TrackLikeStatusTask(Context _context) {
        context = _context;
        api = KakaoApi.getInstance(_context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchLikeStatus((String[]) params);
    }

    /**
     * Needs keyword, user id and type at indexes 0 to 2. A shorter array fails with an index error
     * before any request.
     */
    protected JSONObject fetchLikeStatus(String... params) {
        final String keyword = params[0];
        final String userId = params[1];
        final String type = params[2];
        JSONObject result = null;

        try {
            result = api.likeTrack(keyword, userId, type);
        } catch (BugsApiException e) {
            lastException = e;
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
