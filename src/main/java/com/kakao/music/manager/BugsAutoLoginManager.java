/*
 * Keeps one process-wide instance. login runs a background task that reads the uid, hash id and
 * access token from preferences and calls the login API with them. It reports true only when the
 * API returned a JSON object; missing values or an API exception report false. The result reaches
 * the listener from onPostExecute.
 */
package com.kakao.music.manager;

import android.content.Context;
import android.text.TextUtils;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.api.KakaoPreference;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

/**
 * Signs the old client in again with the account stored at the last sign-in (its uid, hashed
 * talk id and access token), off the main thread; the listener gets whether it worked.
 */
public class BugsAutoLoginManager {

    /**
     * Created lazily under the class lock in getInstance and never replaced, so the context given
     * on the first call is the one kept.
     */
    private static BugsAutoLoginManager instance;

    private final Context context;

    private BugsAutoLoginManager(Context context) {
        this.context = context;
    }

    public static synchronized BugsAutoLoginManager getInstance(Context context) {
        if (instance == null) {
            // Takes the application context when there is one, so the singleton does not hold on
            // to an activity.
            instance = new BugsAutoLoginManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void login(final BaseAsyncTask.OnPostExecuteListener listener) {
        new BaseAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                KakaoPreference pref = KakaoPreference.getInstance(context);
                String uid = pref.getAccountUid();
                // Only uid and token are checked; the hash id goes to the API even when empty.
                if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(pref.getAccessToken())) {
                    return false;
                }
                try {
                    JSONObject result = KakaoApi.getInstance(context).login(uid, pref.getHashId(), pref.getAccessToken());
                    // A null JSON result counts as a failure.
                    return result != null;
                } catch (BugsApiException e) {
                    Log.warn("BugsAutoLoginManager", "auto login failed " + e.getMessage());
                    return false;
                }
            }

            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public BugsApiException getException() {
                // Returns null, so failures reach the listener only as false.
                return null;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                // The listener may be null; the login still runs, but its result is dropped.
                if (listener != null) {
                    listener.onPostExecute(result);
                }
            }
        }.execute();
    }
}
