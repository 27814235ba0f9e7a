/*
 * Requests the jukebox list from the API, with one boolean flag selecting the variant, and returns
 * the JSON reply as the task result. doInBackground needs a Boolean[] whose first entry is that
 * flag. When the API throws, the result is null, the error is logged, and the exception is stored
 * for getException.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class StatisticInfoTask extends BaseAsyncTask
{
    private Context context;
    private KakaoApi api;
    /**
     * Set only when the request throws and never reset.
     */
    private BugsApiException lastException;

    public StatisticInfoTask(Context context)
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
        return fetchStatisticInfo((Boolean[])params);
    }

    protected JSONObject fetchStatisticInfo(Boolean... params)
    {
        JSONObject statisticInfo = null;
        // Auto-unboxing means a null first entry throws NullPointerException here, before any
        // request is made. An empty array throws ArrayIndexOutOfBoundsException instead.
        boolean discoveryFlag = params[0];
        try
        {
            statisticInfo = api.getJukeboxList(discoveryFlag);
        }
        catch (BugsApiException e)
        {
            this.lastException = e;
            Log.error("MyTrackListTask", "Bugs Api Exception", e);
        }
        return statisticInfo;
    }

}
