/*
 * Sends an update of the user's profile settings and returns the server's JSON reply as the task
 * result. doInBackground needs a String[] of at least five entries, which saveMyMusicRoom unpacks
 * by position and passes to the API client. When the API throws, the result is null, the error is
 * logged, and the exception is stored for getException.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class SettingSetMyMusicRoomTask extends BaseAsyncTask
{
    private Context context;
    private KakaoApi api;
    private BugsApiException lastException;

    public SettingSetMyMusicRoomTask(Context context)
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
        // The cast needs the runtime array to be a String[]; any other array type throws
        // ClassCastException here.
        return saveMyMusicRoom((String[]) params);
    }

    protected JSONObject saveMyMusicRoom(String... params)
    {
        JSONObject userSettings = null;
        // The order is fixed: banner URL, nickname, id, contents, birthday. With fewer than five
        // entries this throws ArrayIndexOutOfBoundsException before any request is made.
        String bannerURL = params[0];
        String nickName = params[1];
        String id = params[2];
        String contents = params[3];
        String birthday = params[4];
        try
        {
            userSettings = api.updateUserSettings(bannerURL, nickName, id, contents, birthday);
        }
        catch (BugsApiException e)
        {
            this.lastException = e;
            Log.error("RightsTask", "Bugs Api Exception", e);
        }
        return userSettings;
    }
}
