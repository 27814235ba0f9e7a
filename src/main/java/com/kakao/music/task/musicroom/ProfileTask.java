/*
 * Loads a user's profile by uid and returns only its "result" object. When the uid matches the
 * logged-in user, the jukebox background value is also saved in KakaoPreference. A null reply, a
 * missing "result" or a BugsApiException all yield null, and only the exception is kept for
 * getRetCode and getRetMessage.
 */
package com.kakao.music.task.musicroom;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.api.KakaoPreference;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class ProfileTask extends BaseAsyncTask {

    private Context context;
    private BugsApiException exception;
    private KakaoApi api;

    public ProfileTask(Context context) {
        super();
        this.context = context.getApplicationContext();
        this.api = KakaoApi.getInstance(this.context);
    }

    @Override
    protected Object doInBackground(Object... args) {
        return loadProfile((String[]) args);
    }

    protected JSONObject loadProfile(String... args) {
        try {
            String uid = args[0];
            // The optional second argument is a Y/N flag that defaults to "N". Only an exact "Y"
            // makes the boolean passed to parseResponse true.
            String nicknameOnly = args.length > 1 ? args[1] : "N";
            JSONObject json = api.parseResponse(uid, nicknameOnly.equals("Y"));

            if (json != null) {
                JSONObject result = json.optJSONObject("result");

                if (result != null) {
                    // Remember the jukebox background when this is the logged-in user's own profile
                    if (LoginInfo.userInfo != null && LoginInfo.userInfo.uid.equals(uid)) {
                        // A missing jukebox_background is stored as an empty string rather than
                        // skipped, so it replaces any earlier token.
                        String background = result.optString("jukebox_background", "");
                        KakaoPreference.getInstance(context).setBackgroundToken(background);
                    }
                    return result;
                }
            }
        } catch (BugsApiException e) {
            exception = e;
        }
        return null;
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
