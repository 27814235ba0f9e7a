/*
 * Adds a listen-together friend through KakaoApi and reduces the reply to a Boolean.
 * addListenFriend reads the user id and friend id from the String array given to doInBackground. A
 * BugsApiException is stored in lastException for getException, and the result is left false.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class TrackListenFriendsAddTask extends BaseAsyncTask {
    private Context context;
    private KakaoApi api;
    private BugsApiException lastException;

    public TrackListenFriendsAddTask(Context _context) {
        context = _context;
        api = KakaoApi.getInstance(_context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return addListenFriend((String[]) params);
    }

    /**
     * 함께듣기 추가 요청처리
     */
    protected Boolean addListenFriend(String... params) {
        final String userId = params[0];
        final String friendId = params[1];
        Boolean result = false;

        try {
            JSONObject toResult = api.addListenFriend(userId, friendId);
            // optInt yields 0 when ret_code is absent or not a number. So {"ret_code":0} and a
            // reply without that key both give true, while {"ret_code":-1} or a null reply give
            // false.
            if (toResult != null && toResult.optInt("ret_code") == 0) {
                result = true;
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
