/*
 * Replaces the locally stored list of starred music rooms with the entries of a JSON array. The
 * constructor recreates the table at once, so the old list is gone as soon as the task is built,
 * before it ever runs. storeMusicRoom inserts each element inside one database transaction and
 * returns true. lastException is never assigned, so getException always returns null.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoDb;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONArray;

public class StarMusicRoomDBTask extends BaseAsyncTask
{
    private KakaoDb database;
    private Context context;
    private BugsApiException lastException;

    public StarMusicRoomDBTask(Context context)
    {
        this.context = context;
        database = KakaoDb.getInstance(context);
        database.recreateStarMusicListTable();
    }

    @Override
    public Context getContext()
    {
        return this.context;
    }

    @Override
    public BugsApiException getException()
    {
        return this.lastException;
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        return storeMusicRoom((JSONArray[]) params);
    }

    protected Boolean storeMusicRoom(JSONArray... params)
    {
        JSONArray musicRoomList = params[0];
        // The transaction is marked successful only if every insert returns normally.
        // endTransaction in finally runs either way, including when a null array throws at
        // length(). An empty array leaves the freshly recreated table empty.
        database.beginTransaction();
        try
        {
            for(int i = 0 ; i < musicRoomList.length() ; i++)
            {
                // optJSONObject yields null for an element that is not a JSON object, and that
                // null is passed to insertStarMusic as is.
                database.insertStarMusic(musicRoomList.optJSONObject(i));
            }
            database.setTransactionSuccessful();
        }
        finally
        {
            database.endTransaction();
        }
        return true;
    }
}
