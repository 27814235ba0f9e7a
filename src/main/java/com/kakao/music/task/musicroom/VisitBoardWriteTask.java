/*
 * Posts a guestbook entry on a track in the background and returns the server's JSON reply. On a
 * BugsApiException it returns null, storing and logging the exception.
 */
package com.kakao.music.task.musicroom;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class VisitBoardWriteTask extends BaseAsyncTask {

    private Context context;
    private BugsApiException exception;
    private KakaoApi api;

    public VisitBoardWriteTask(Context context) {
        super();
        // Unlike the other music room tasks, this one keeps the caller's Context as given, so it
        // holds that Context until the task finishes or is dropped.
        this.context = context;
        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... args) {
        return writeVisitBoard((String[]) args);
    }

    protected JSONObject writeVisitBoard(String... args) {
        String trackId = args[0];
        String comment = args[1];
        // isSecret and pwd are passed through as strings without checks. All four arguments must
        // be present, or the lookup throws before the try block.
        String isSecret = args[2];
        String pwd = args[3];
        JSONObject j = null;
        try {
            j = api.writeGuestbook(trackId, comment, isSecret, pwd);
        } catch (BugsApiException e) {
            exception = e;
            Log.error("TrackCommentWriteTask", "Bugs Api Exception", e);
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
