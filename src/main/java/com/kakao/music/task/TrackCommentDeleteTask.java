/*
 * Deletes one comment on a track through the API and returns the server's JSON reply as the task
 * result. The String parameters are, in order, the track id, comment type and comment id. When the
 * API throws, the result is null, the error is logged, and the exception is stored in
 * lastException for getException; a later successful run does not clear it.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class TrackCommentDeleteTask extends BaseAsyncTask
{
    private Context context;
    private KakaoApi api;
    private BugsApiException lastException;

    public TrackCommentDeleteTask(Context context)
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
        // The cast needs a String[] at runtime, otherwise ClassCastException is thrown.
        return deleteTrackComment((String[]) params);
    }

    protected JSONObject deleteTrackComment(String... params)
    {
        JSONObject commentList = null;
        // All three entries are read before the try, so a short array throws
        // ArrayIndexOutOfBoundsException before any request.
        String trackId = params[0];
        String commentType = params[1];
        String commentId = params[2];
        try
        {
            commentList = api.deleteJukeboxComment(trackId, commentType, commentId);
        }
        catch (BugsApiException e)
        {
            this.lastException = e;
            Log.error("TrackCommentDeleteTask", "Bugs Api Exception", e);
        }
        return commentList;
    }
}
