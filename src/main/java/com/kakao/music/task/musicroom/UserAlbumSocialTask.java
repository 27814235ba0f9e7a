/*
 * Fetches album info for a user and album id in the background. It can then wait a given number of
 * milliseconds before the result goes back to the main thread.
 */
package com.kakao.music.task.musicroom;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class UserAlbumSocialTask extends BaseAsyncTask {

    private Context context;
    private BugsApiException exception;
    private KakaoApi api;

    public UserAlbumSocialTask(Context context) {
        super();
        this.context = context.getApplicationContext();
        this.api = KakaoApi.getInstance(this.context);
    }

    @Override
    protected Object doInBackground(Object... args) {
        return loadUserAlbumSocial((String[]) args);
    }

    protected JSONObject loadUserAlbumSocial(String... args) {
        JSONObject json = null;
        try {
            String uid = args[0];
            String albumId = args[1];
            // The fetch runs before the delay, so the wait postpones only when the listener is
            // notified, not when the data is fetched.
            json = api.getAlbumInfo(uid, albumId);
            try {
                // The third argument is read as the delay. A value Integer.parseInt rejects, or a
                // negative one that sleep rejects, is swallowed by the empty catch, and no wait
                // happens.
                if (args.length > 2) {
                    int delayTime = Integer.parseInt(args[2]);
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
