/*
 * Deletes one reply from a guestbook entry through KakaoApi in the background. The server's JSON
 * response, or null after a BugsApiException, goes to the listener through BaseAsyncTask's
 * onPostExecute.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class VisitBoardCommentDeleteTask extends BaseAsyncTask {

    private Context context;
    private BugsApiException exception;
    private KakaoApi api;

    public VisitBoardCommentDeleteTask(Context context) {
        super();
        this.context = context;
        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... args) {
        return deleteComment((String[]) args);
    }

    /**
     * Expects the guestbook id and then the reply id; fewer than two arguments throws before the
     * try block is reached.
     */
    protected JSONObject deleteComment(String... args) {
        String guestBookId = args[0];
        String replyId = args[1];
        JSONObject j = null;
        try {
            j = api.deleteGuestbook(guestBookId, replyId);
        } catch (BugsApiException e) {
            // Storing the exception makes getRetCode return its error code instead of 0.
            exception = e;
            Log.error("TrackCommentDeleteTask", "Bugs Api Exception", e);
        }
        return j;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public BugsApiException getException() {
        return exception;
    }
}
