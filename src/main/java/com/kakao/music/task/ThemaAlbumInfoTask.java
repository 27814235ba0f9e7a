/*
 * Fetches information for one album by id and returns the JSON reply as the task result. The API
 * client is looked up inside fetchThemaAlbumInfo on each run, not held in a field. When the API
 * throws, the stack trace is printed, null is returned, and the exception is kept for
 * getException.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class ThemaAlbumInfoTask extends BaseAsyncTask
{
    private Context context;

    /**
     * Only the catch below sets this, and nothing resets it.
     */
    private BugsApiException lastException;

    public ThemaAlbumInfoTask(Context context)
    {
        this.context = context;
    }

    @Override
    public BugsApiException getException()
    {
        return lastException;
    }

    @Override
    public Context getContext()
    {
        return this.context;
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        return fetchThemaAlbumInfo((String[]) params);
    }

    protected JSONObject fetchThemaAlbumInfo(String... params)
    {
        // The first String parameter is the album id; an empty array throws before the client is
        // even fetched.
        String albumId = params[0];

        KakaoApi restful = KakaoApi.getInstance(this.context);
        JSONObject jo = null;
        try
        {
            jo = restful.getEsAlbum(albumId);
        }
        catch (BugsApiException e)
        {
            this.lastException = e;
            e.printStackTrace();
        }
        return jo;
    }

}
