/*
 * Sends a friend invitation through KakaoApi.inviteFriends and reduces the reply to a Boolean. The
 * arguments are the recipient ids and a scheme string, both passed unchanged.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class InviteFriendTask extends BaseAsyncTask {
    private BugsApiException exception;
    private Context context;
    private KakaoApi api;

    public InviteFriendTask(Context context) {
        this.context = context;
        api = KakaoApi.getInstance(context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return inviteFriend((String[]) params);
    }


    protected Boolean inviteFriend(String... params) {
        String toIds = params[0];
        String scheme = params[1];

        JSONObject object = null;

        try {
            object = api.inviteFriends(toIds, scheme);
            if (object == null) {
                return false;
            }
            // optInt returns 0 when ret_code is missing or is not a number, so such a reply counts
            // as success. For example, ret_code 0 gives true and 1 gives false.
            int result = object.optInt("ret_code");
            return (result == 0);
        } catch (BugsApiException e) {
            exception = e;
        }
        // Reached only after a BugsApiException, whose cause is then available from
        // getException().
        return false;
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
