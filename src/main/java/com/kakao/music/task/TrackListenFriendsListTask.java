/*
 * Fetches one page of the listen-together list from KakaoApi and can wait before returning it.
 * requestListenFriends reads user id, user number, page and size from the String array passed to
 * doInBackground. A BugsApiException lands in lastException for getException, and the result is
 * null.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class TrackListenFriendsListTask extends BaseAsyncTask {
    private Context context;
    private KakaoApi api;
    private BugsApiException lastException;

    public TrackListenFriendsListTask(Context _context) {
        context = _context;
        api = KakaoApi.getInstance(_context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestListenFriends((String[]) params);
    }

    /**
     * 함께듣기 목록 요청.
     */
    protected JSONObject requestListenFriends(String... params) {
        JSONObject result = null;
        try {
            final String userId = params[0];
            final String userIdNo = params[1];
            final String page = params[2];
            final String size = params[3];

            result = api.getListenFriends(userId, userIdNo, page, size);

            // The wait runs only after getListenFriends has returned, so a throwing request skips
            // it. For params[4] = "1500" the result is held for 1.5 seconds. A non-numeric value
            // makes parseInt throw, and this catch swallows it; an interrupt ends the wait early.
            try {
                // optional fifth parameter: delay in milliseconds before returning
                if ( params.length > 4 ) {
                    long dMFsec = Integer.parseInt(params[4]);
                    try {
                        Thread.sleep(dMFsec);
                    } catch(InterruptedException e) {
                    }
                }
            } catch (Exception e) {
            }
        } catch (BugsApiException e) {
            lastException = e;
        }

        return result;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public BugsApiException getException() {
        return lastException;
    }
}
