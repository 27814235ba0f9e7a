/*
 * Loads a page of guestbook entries for a user and track in the background. It can hold the worker
 * for an extra delay before returning the JSON, or null after a BugsApiException.
 */
package com.kakao.music.task.musicroom;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class VisitBoardListTask extends BaseAsyncTask {

    private Context context;
    private BugsApiException exception;
    private KakaoApi api;

    public VisitBoardListTask(Context context) {
        super();
        this.context = context.getApplicationContext();
        this.api = KakaoApi.getInstance(this.context);
    }

    @Override
    protected Object doInBackground(Object... args) {
        return loadVisitBoardList((String[]) args);
    }

    protected JSONObject loadVisitBoardList(String... args) {
        JSONObject json = null;
        try {
            // Needs the uid, track id and index; an optional fourth argument is the delay in
            // milliseconds.
            String uid = args[0];
            String trackId = args[1];
            String idx = args[2];
            json = api.getGuestbookList(uid, trackId, idx);
            try {
                // The delay applies even when the reply is null. A non-numeric or negative value,
                // or an interrupt, skips or ends the wait early, and the fetched json is still
                // returned.
                if (args.length > 3) {
                    int delayTime = Integer.parseInt(args[3]);
                    try {
                        Thread.sleep(delayTime);
                    } catch (InterruptedException ex) {
                    }
                }
            } catch (Exception ex) {
            }
        } catch (BugsApiException e) {
            exception = e;
        }
        return json;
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
