/*
 * Loads one page range of the gift box, either sent or received gifts, through KakaoApi. The
 * arguments are type, start page index and max page count. A BugsApiException leaves the result
 * null and is kept for getException().
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class GiftBoxTask extends BaseAsyncTask {
    private BugsApiException exception;
    private Context context;

    public GiftBoxTask(Context context) {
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
        return loadGiftBox((String[]) info);
    }


    protected JSONObject loadGiftBox(String... params) {
        final String type = params[0];
        final String startPageIndex = params[1];
        final String maxPageCount = params[2];

        KakaoApi bugsApi = KakaoApi.getInstance(context);
        JSONObject object = null;
        try {
            // Only the exact string "send" picks sent gifts. Any other value, such as "receive" or
            // "", reads received gifts, and a null type throws NullPointerException.
            if (type.equals("send")) {
                object = bugsApi.getSentGifts(startPageIndex, maxPageCount);
            } else {
                object = bugsApi.getReceivedGifts(startPageIndex, maxPageCount);
            }
        } catch (BugsApiException e) {
            exception = e;
            e.printStackTrace();
        }
        return object;
    }
}
