/*
 * Marks a track as disliked within a given list type and returns the server's JSON reply.
 * dislikeTrack takes the list type and then the track id as String parameters. When the API
 * throws, the exception is stored for getException without logging, and the result is null.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class TrackDisLikeTask extends BaseAsyncTask
{
    private Context context;
    private KakaoApi api;
    private BugsApiException lastException;

    public TrackDisLikeTask(Context context)
    {
        this.context = context;
        api = KakaoApi.getInstance(context);
    }

    @Override
    public Context getContext()
    {
        return this.context;
    }

    @Override
    public BugsApiException getException()
    {
        return this.lastException;
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        // Requires a String[] at runtime, otherwise the cast throws ClassCastException.
        return dislikeTrack((String[]) params);
    }

    protected JSONObject dislikeTrack(String... params)
    {
        JSONObject dislikeResult = null;
        // Both entries are read before the try, so fewer than two throw
        // ArrayIndexOutOfBoundsException instead of returning null.
        String listType = params[0];
        String trackId = params[1];
        try
        {
            dislikeResult = api.dislikeTrack(listType, trackId);
        }
        catch (BugsApiException e)
        {
            this.lastException = e;
        }
        return dislikeResult;
    }
}
