/*
 * Runs a paged search with four String parameters: category, keyword, page and size. The last two
 * are parsed to int before the request, then passed to search on the api instance. The result is
 * the JSONObject, or null when a BugsApiException is caught; that exception is stored without
 * being logged.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class SearchTask extends BaseAsyncTask
{
    private BugsApiException exception;
    private KakaoApi api;
    private Context context;

    @Override
    protected Object doInBackground(Object... params) {
        return this.search((String[]) params);
    }

    public SearchTask(Context context) {
        this.context = context;
        this.api = KakaoApi.getInstance(context);
    }

    protected JSONObject search(String... params) {
        String category = params[0];
        String keyword = params[1];
        // Integer.valueOf throws NumberFormatException for non-numeric text such as "" or "2.5",
        // and this happens outside the try. For example, "2" and "20" give page 2 and size 20.
        int page = Integer.valueOf(params[2]);
        int size = Integer.valueOf(params[3]);

        JSONObject result = null;
        try {
            result = this.api.search(category, keyword, page, size);
        } catch (BugsApiException e) {
            this.exception = e;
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
