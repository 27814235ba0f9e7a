/*
 * Loads today's theme from the API using one boolean argument and delivers the reply as a
 * JSONObject. fetchThemeToday performs the request, and onPostExecute casts the result and routes
 * it through deliverResult to the base class. When the API throws, the result is null, the error
 * is logged with its message, and the exception is kept for getException.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class ThemeTodayTask extends BaseAsyncTask
{
    private Context context;
    private KakaoApi api;
    private BugsApiException lastException;

    public ThemeTodayTask(Context context)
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
        return fetchThemeToday((Boolean[]) params);
    }

    @Override
    protected void onPostExecute(final Object result)
    {
        // The cast succeeds for a null result too, so failures arrive at deliverResult as null.
        deliverResult((JSONObject)result);
    }

    /**
     * Override point for subclasses that want the typed result; the super call is what hands it to
     * the base class.
     */
    protected void deliverResult(JSONObject result)
    {
        super.onPostExecute(result);
    }

    protected JSONObject fetchThemeToday(Boolean... params)
    {
        JSONObject themeToday = null;
        // Unboxing a null first entry throws NullPointerException here, and an empty array throws
        // ArrayIndexOutOfBoundsException, both before the request.
        boolean page = params[0];
        try
        {
            themeToday = api.getTodayTheme(page);
        }
        catch (BugsApiException e)
        {
            this.lastException = e;
            Log.error("FeaturedThemeTask", "BugsApiException " + e.getMessage(), e);
        }
        return themeToday;
    }

    @Override
    public Context getContext()
    {
        return this.context;
    }
}
