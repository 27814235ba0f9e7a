/*
 * Shares a single track with a message and returns whether the server accepted it. The isPublic
 * flag, set in the constructor, chooses between the jukebox share call and the story share call.
 * shareJukebox reads the track id, message and sections from the first three String parameters. An
 * API exception, a null reply or a nonzero return code give false, and an exception is also stored
 * for getException.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class ShareJukeboxTask extends BaseAsyncTask
{
    private Context context;
    private KakaoApi api;
    private BugsApiException lastException;
    /**
     * The constructor always replaces this default with the caller's choice: true selects
     * shareJukebox and false selects shareStory.
     */
    private boolean isPublic = true;

    public ShareJukeboxTask(Context context, boolean isPublic)
    {
        this.context = context;
        this.isPublic = isPublic;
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
        return shareJukebox((String[]) params);
    }

    protected Boolean shareJukebox(String... params)
    {
        // Read outside the try, so fewer than three entries throw ArrayIndexOutOfBoundsException
        // rather than yielding false.
        String trackId = params[0];
        String message = params[1];
        String sections = params[2];
        try
        {
            JSONObject response;
            if(this.isPublic)
            {
                response = api.shareJukebox(trackId, message, sections);
            }
            else
            {
                response = api.shareStory(trackId, message, sections);
            }
            // optInt returns 0 for a missing or non-numeric ret_code, so a reply lacking the key
            // is still treated as success.
            if (response != null && response.optInt("ret_code") == 0)
            {
                return true;
            }
        }
        catch (BugsApiException e)
        {
            this.lastException = e;
        }
        return false;
    }
}
