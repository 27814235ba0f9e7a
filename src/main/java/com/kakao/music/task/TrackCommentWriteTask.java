/*
 * Posts a new comment on a track and returns the server's JSON reply as the task result.
 * writeTrackComment reads five String parameters by position and passes them unchanged to the API
 * client. When the API throws, the result is null, the error is logged, and the exception is kept
 * in lastException for getException.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class TrackCommentWriteTask extends BaseAsyncTask
{
    private Context context;
    private KakaoApi api;
    /**
     * Assigned only on failure and never reset, so it holds the most recent API exception of this
     * instance.
     */
    private BugsApiException lastException;

    public TrackCommentWriteTask(Context context)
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
        // The runtime array must be a String[], or the cast throws ClassCastException.
        return writeTrackComment((String[]) params);
    }

    protected JSONObject writeTrackComment(String... params)
    {
        JSONObject writeResult = null;
        // The order is track id, content, comment type, comment position, member key. Fewer than
        // five entries throw ArrayIndexOutOfBoundsException before the request.
        String trackId = params[0];
        String content = params[1];
        String commentType = params[2];
        String commentPosition = params[3];
        String memberKey = params[4];
        try
        {
            writeResult = api.writeJukeboxComment(trackId, content, commentType, commentPosition, memberKey);
        }
        catch (BugsApiException e)
        {
            this.lastException = e;
            Log.error("TrackCommentWriteTask", "Bugs Api Exception", e);
        }
        return writeResult;
    }
}
