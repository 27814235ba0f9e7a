/*
 * Loads the listeners of one track for a user in the background. It can hold the worker thread for
 * a requested delay after the reply arrives, so the listener sees the result no sooner than that.
 * The JSON reply, or null after a BugsApiException, is what onPostExecute hands on.
 */
package com.kakao.music.task.musicroom;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class TrackSocialTask extends BaseAsyncTask {

    private Context context;
    private BugsApiException exception;
    private KakaoApi api;

    public TrackSocialTask(Context context) {
        super();
        this.context = context.getApplicationContext();
        this.api = KakaoApi.getInstance(this.context);
    }

    @Override
    protected Object doInBackground(Object... args) {
        return loadTrackSocial((String[]) args);
    }

    protected JSONObject loadTrackSocial(String... args) {
        JSONObject json = null;
        try {
            String uid = args[0];
            String trackId = args[1];
            String filterType = args[2];
            String idx = args[3];
            json = api.getTrackListeners(uid, trackId, filterType, idx);
            try {
                // The optional fifth argument is a delay in milliseconds. A non-numeric or
                // negative value throws inside the outer catch and is dropped, and an interrupt
                // ends the sleep early; in every case json is still returned.
                if (args.length > 4) {
                    int delayTime = Integer.parseInt(args[4]);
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
