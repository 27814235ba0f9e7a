/*
 * Loads one page of comments for a track and returns the JSON reply as the task result, optionally
 * waiting before returning it. The parameters are the track id, comment type, size and page, plus
 * an optional delay. When the API throws, the result is null and the exception is stored for
 * getException without logging. The delay is then skipped, because the exception jumps past it.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class TrackCommentListTask extends BaseAsyncTask
{
    private Context context;
    private KakaoApi api;
    private BugsApiException lastException;

    public TrackCommentListTask(Context context)
    {
        // The application context is kept, so the task does not hold on to a caller's short-lived
        // context, such as an activity, while it runs.
        this.context = context.getApplicationContext();
        api = KakaoApi.getInstance(this.context);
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
        return fetchTrackCommentList((String[]) params);
    }

    protected JSONObject fetchTrackCommentList(String... params)
    {
        JSONObject commentList = null;
        try
        {

            String trackId = params[0];
            String commentType = params[1];
            // Size comes before page here, and both are passed to the API in that order.
            String size = params[2];
            String page = params[3];

            commentList = api.getNewCommentList(trackId, commentType, size, page);

            // optional fifth parameter: delay in milliseconds after loading
            if(params.length > 4)
            {
                try
                {
                    // Example: "1500" waits 1.5 s before the comments are returned. A non-numeric
                    // value throws NumberFormatException, which the generic catch swallows, so no
                    // wait happens.
                    final long sleepTime = Integer.parseInt(params[4]);
                    // An interrupt cuts the wait short; both catches discard their exception, and
                    // the loaded comments are still returned.
                    Thread.sleep(sleepTime);
                }
                catch(InterruptedException IE)
                {

                }
                catch (Exception e)
                {

                }
            }

        }
        catch (BugsApiException e)
        {
            this.lastException = e;
        }
        return commentList;
    }
}
