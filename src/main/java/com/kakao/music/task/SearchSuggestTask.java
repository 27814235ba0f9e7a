/*
 * Fetches search suggestions for a keyword, the first String parameter, through searchSuggest and
 * returns the JSONObject. The api instance is taken once, in the constructor. A BugsApiException
 * is logged and stored for getException, and the result is then null.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class SearchSuggestTask extends BaseAsyncTask
{
    private BugsApiException exception;
    private KakaoApi api;
    private Context context;

    @Override
    protected Object doInBackground(Object... params) {
        return this.fetchSearchSuggest((String[]) params);
    }

    public SearchSuggestTask(Context context) {
        this.context = context;
        this.api = KakaoApi.getInstance(context);
    }

    protected JSONObject fetchSearchSuggest(String... params) {
        // A null keyword is passed to the API as it is, while an empty params array throws
        // ArrayIndexOutOfBoundsException before the request.
        String keyword = params[0];
        JSONObject result = null;
        try {
            result = this.api.searchSuggest(keyword);
        } catch (BugsApiException e) {
            this.exception = e;
            Log.debug("SearchSuggestTask", "Bugs Api Exception", e);
        }
        return result;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public BugsApiException getException() {
        return this.exception;
    }
}
