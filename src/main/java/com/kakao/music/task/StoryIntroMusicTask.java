/*
 * Asks the API for the story intro share data of one track, given as a Long id, and returns the
 * JSON reply. The id is converted to a string before the call. When the API throws, the result is
 * null, the error is logged, and the exception is stored for getException.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class StoryIntroMusicTask extends BaseAsyncTask
{
    private Context context;
    private KakaoApi api;
    private BugsApiException lastException;

    public StoryIntroMusicTask(Context context)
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
        // The runtime array must be a Long[], or this cast throws ClassCastException.
        return fetchStoryIntroMusic((Long[]) params);
    }

    protected JSONObject fetchStoryIntroMusic(Long... params)
    {
        Long trackId = params[0];
        JSONObject introMusic = null;
        try
        {
            // For a Long, String.valueOf resolves to the Object overload, so 12345L is sent as
            // "12345" and a null id is sent as the text "null" instead of throwing.
            introMusic = api.shareStoryIntro(String.valueOf(trackId));
        }
        catch (BugsApiException e)
        {
            this.lastException = e;
            Log.error("StoryIntroMusicTask", "Bugs Api Exception", e);
        }
        return introMusic;
    }
}
