/*
 * Loads a page of tracks from one of a user's albums in the background, with an optional delay
 * before the result is handed to the main thread. The JSON reply, or null after a
 * BugsApiException, goes to the listener.
 */
package com.kakao.music.task.musicroom;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class UserAlbumTrackListTask extends BaseAsyncTask {

    private Context context;
    private BugsApiException exception;
    private KakaoApi api;

    public UserAlbumTrackListTask(Context context) {
        super();
        this.context = context.getApplicationContext();
        this.api = KakaoApi.getInstance(this.context);
    }

    @Override
    protected Object doInBackground(Object... args) {
        return loadUserAlbumTracks((String[]) args);
    }

    protected JSONObject loadUserAlbumTracks(String... args) {
        JSONObject json = null;
        try {
            // The first five arguments are required: uid, album id, album count, page id and zzim,
            // passed straight to getAlbumTracks.
            String uid = args[0];
            String albumId = args[1];
            String albumCount = args[2];
            String pageId = args[3];
            String zzim = args[4];
            json = api.getAlbumTracks(uid, albumId, albumCount, pageId, zzim);
            try {
                // When present, the sixth argument is a delay in milliseconds. A parse or sleep
                // failure is ignored and only shortens or skips the wait.
                if (args.length > 5) {
                    int delayTime = Integer.parseInt(args[5]);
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
