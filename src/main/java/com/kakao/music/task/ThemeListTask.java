/*
 * Loads a page of today's theme list and delivers it as a JSONObject. fetchThemeList reads the
 * theme set, page and size as strings in that order and calls the API client. onPostExecute casts
 * the result and routes it through deliverResult, which passes it to the base class. When the API
 * throws, the result is null, the error is logged with its message, and the exception is kept for
 * getException.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class ThemeListTask extends BaseAsyncTask
{
    private Context context;
    private KakaoApi api;
    private BugsApiException lastException;

    public ThemeListTask(Context context)
    {
        this.context = context;
        api = KakaoApi.getInstance(context);
    }

    @Override
    public BugsApiException getException()
    {
        return this.lastException;
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        return fetchThemeList((String[])params);
    }

    @Override
    protected void onPostExecute(final Object result)
    {
        // A null result casts without error, so deliverResult also receives failures, as null.
        deliverResult((JSONObject)result);
    }

    /**
     * This is a typed hook that a subclass can override to receive the JSONObject. The super call
     * here is what passes the result on to the base class's post-execute.
     */
    protected void deliverResult(JSONObject result)
    {
        super.onPostExecute(result);
    }

    protected JSONObject fetchThemeList(String... params)
    {
        JSONObject themeList = null;
        // The positions are fixed: theme set, then page, then size. The values reach the API
        // exactly as given.
        String themeSet = params[0];
        String page = params[1];
        String size = params[2];
        try
        {
            themeList = api.getTodayThemeList(themeSet, page, size);
        }
        catch (BugsApiException e)
        {
            this.lastException = e;
            Log.error("FeaturedThemeTask", "BugsApiException " + e.getMessage(), e);
        }
        return themeList;
    }

    @Override
    public Context getContext()
    {
        return this.context;
    }
}
