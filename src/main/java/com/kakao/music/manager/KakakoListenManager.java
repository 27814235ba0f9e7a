package com.kakao.music.manager;

import android.content.Context;
import android.os.Bundle;

import com.kakao.music.api.LoginInfo;
import com.kakao.music.task.KakaoListenTask;
import com.kakao.music.task.base.BaseAsyncTask;

/**
 * Asks the music API for the stream of a BGM track (KakaoListenTask) and answers its listener
 * with {streaming message, stream URL, cache permission} — the URL empty when the call failed.
 */
public class KakakoListenManager {

    private final Context context;
    private final BaseAsyncTask.OnPostExecuteListener listener;
    private KakaoListenTask task;

    private KakakoListenManager(Context context, BaseAsyncTask.OnPostExecuteListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static KakakoListenManager create(Context context, BaseAsyncTask.OnPostExecuteListener listener) {
        return new KakakoListenManager(context, listener);
    }

    /**
     * Requests the stream of trackId in targetUid's music room; codec names the stream format the
     * player plays (the API answers the room's own), overwrite takes the session over from another
     * device.
     */
    public void startListening(String targetUid, String trackId, String codec, boolean overwrite) {
        if (task != null) {
            task.onDestory();
        }
        task = new KakaoListenTask(context);
        task.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
            @Override
            public void onPostExecute(Object result) {
                Bundle info = (Bundle) result;
                String[] answer = info == null ? new String[]{null, null, null}
                    : new String[]{info.getString("X-Streaming-Message"), info.getString("Location"),
                    info.getString("X-Streaming-Cache")};
                if (listener != null) {
                    listener.onPostExecute(answer);
                }
            }
        });
        task.execute(targetUid, trackId, LoginInfo.connectionInfo, String.valueOf(overwrite));
    }
}
