/*
 * Fetches an album's introduction as an HTML string from KakaoApi.getEssentialHtml, taking the
 * album id as the first argument. On a BugsApiException the result is null and the exception is
 * stored for getException().
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

public class AlbumIntroductionTask extends BaseAsyncTask {
    private BugsApiException exception;
    private Context context;

    public AlbumIntroductionTask(Context context) {
        this.context = context;
    }

    @Override
    public BugsApiException getException() {
        return exception;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    protected Object doInBackground(Object... info) {
        return requestIntroduction((String[]) info);
    }


    protected String requestIntroduction(String... params) {
        final String albumId = params[0];
        KakaoApi bugsApi = KakaoApi.getInstance(context);
        String html = null;
        try {
            html = bugsApi.getEssentialHtml(albumId);
        } catch (BugsApiException e) {
            // Kept so callers can tell a failed request from a null reply. It stays null when the
            // call succeeds.
            exception = e;
            e.printStackTrace();
        }
        return html;
    }
}
