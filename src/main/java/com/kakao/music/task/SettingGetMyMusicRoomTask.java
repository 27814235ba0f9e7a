/*
 * Loads the current user's settings through the shared API client and returns the JSON reply as
 * the task result. The constructor takes the client from getInstance, and doInBackground forwards
 * to fetchMyMusicRoom, which ignores its arguments. When the API throws, the result is null, the
 * error is logged, and the exception is kept for getException.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class SettingGetMyMusicRoomTask extends BaseAsyncTask
{
    private Context context;
    private KakaoApi api;
    /**
     * Assigned only in the catch below and never cleared, so after a failure it keeps that
     * exception for the rest of this instance's life.
     */
    private BugsApiException lastException;

    public SettingGetMyMusicRoomTask(Context context)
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
        // The cast needs the runtime array to be a String[], even though the contents are never
        // read.
        return fetchMyMusicRoom((String[]) params);
    }

    protected JSONObject fetchMyMusicRoom(String... params)
    {
        JSONObject userSettings = null;
        try
        {
            userSettings = api.getUserSettings();
        }
        catch (BugsApiException e)
        {
            this.lastException = e;
            Log.error("RightsTask", "Bugs Api Exception", e);
        }
        return userSettings;
    }
}
