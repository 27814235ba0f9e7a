/*
 * Replaces the locally stored friend list with the JSON array given as the first argument. The
 * friend table is recreated in the constructor, when the task is created rather than when it runs.
 * saveFriends then inserts each element inside one KakaoDb transaction and returns true.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoDb;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONArray;

public class FriendInfoDBTask extends BaseAsyncTask {
    private BugsApiException exception;
    private KakaoDb db;
    private Context context;

    public FriendInfoDBTask(Context context) {
        this.context = context;
        this.db = KakaoDb.getInstance(context);
        this.db.recreateFriendListTable();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public BugsApiException getException() {
        return exception;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return saveFriends((JSONArray[]) params);
    }

    protected Boolean saveFriends(JSONArray... params) {
        // A null array throws NullPointerException at items.length(), after the transaction has
        // begun. The finally block still ends the transaction.
        JSONArray items = params[0];
        db.beginTransaction();
        try {
            for (int i = 0; i < items.length(); i++) {
                db.insertFriendList(items.optJSONObject(i));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return true;
    }

}
