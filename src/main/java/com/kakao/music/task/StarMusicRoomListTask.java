/*
 * Fetches the list of starred music rooms from the API and returns it as the task's JSON result.
 * The Integer parameters are accepted but never read. When the API throws, the result is null, the
 * error is logged, and the exception is kept in lastException for getException.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class StarMusicRoomListTask extends BaseAsyncTask
{
    private Context context;
    private KakaoApi api;
    /**
     * Assigned only on failure and never cleared afterwards.
     */
    private BugsApiException lastException;

    public StarMusicRoomListTask(Context context)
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
        // The cast needs an actual Integer[] at runtime, even though fetchStarMusicRoomList
        // ignores its contents.
        return fetchStarMusicRoomList((Integer[]) params);
    }

    protected JSONObject fetchStarMusicRoomList(Integer... params)
    {
        JSONObject starList = null;
        try
        {
            starList = api.getStarList();
        }
        catch (BugsApiException e)
        {
            this.lastException = e;
            Log.error("StarMusicRoomTask", "Bugs Api Exception", e);
        }
        return starList;
    }
}
