/*
 * Removes a listen-together entry through KakaoApi and turns the reply into a Boolean success
 * flag. deleteListenFriend takes the user id, friend id and seq from the String array passed to
 * doInBackground. A BugsApiException goes to lastException for getException, and the flag stays
 * false.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class TrackListenFriendsDeleteTask extends BaseAsyncTask {
    private Context context;
    private KakaoApi api;
    private BugsApiException lastException;

    public TrackListenFriendsDeleteTask(Context _context) {
        context = _context;
        api = KakaoApi.getInstance(_context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return deleteListenFriend((String[]) params);
    }

    /**
     * 함께듣기 삭제 요청처리
     */
    protected Boolean deleteListenFriend(String... params) {
        final String userId = params[0];
        final String friendId = params[1];
        final String seq = params[2];
        Boolean result = false;

        try {
            JSONObject toResult = api.deleteListenFriend(userId, friendId, seq);
            // A missing or non-numeric ret_code reads as 0 and counts as success. Any other code,
            // or a null reply, gives false.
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
