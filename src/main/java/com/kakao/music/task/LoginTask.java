/*
 * Runs a login call on the shared API object with an id, an app key and a user comment taken from
 * the task's String parameters, and returns the JSONObject the API gives back. A caught
 * BugsApiException is kept for getException and makes the result null.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class LoginTask extends BaseAsyncTask
{
    private BugsApiException exception;
    private KakaoApi api;
    private Context context;

    @Override
    protected Object doInBackground(Object... params) {
        return this.login((String[]) params);
    }

    public LoginTask(Context context)
    {
        this.context = context;
        this.api = KakaoApi.getInstance(context);
    }

    /**
     * params must hold at least three strings, in the order id, app key, comment. Fewer raises
     * ArrayIndexOutOfBoundsException before the try is reached.
     */
    protected JSONObject login(String... params)
    {
        JSONObject jsonInfo = null;
        String id = params[0];
        String appkey = params[1];
        String usercomment = params[2];
        try {
            jsonInfo = this.api.login(id, appkey, usercomment);
        } catch (BugsApiException e) {
            this.exception = e;
            Log.debug("LoginTask", "Bugs Api Exception", e);
        }

        return jsonInfo;
    }

    @Override
    public Context getContext()
    {
        return this.context;
    }

    @Override
    public BugsApiException getException()
    {
        return this.exception;
    }
}
