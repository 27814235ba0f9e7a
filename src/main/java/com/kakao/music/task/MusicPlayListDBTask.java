/*
 * Replaces the stored play list with the entries of a JSONArray. The constructor recreates the
 * play list table right away, and savePlaylist later inserts each element inside one database
 * transaction. The result is true whenever the loop finishes.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoDb;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class MusicPlayListDBTask extends BaseAsyncTask
{
	private BugsApiException exception;
	private Context context;
	private KakaoDb db;

	@Override
	protected Object doInBackground(Object... objs)
    {
		return savePlaylist((JSONArray[]) objs);
	}
		
	public MusicPlayListDBTask(Context context)
	{
		this.context = context;
		db = KakaoDb.getInstance(context);
		// This runs on the thread that constructs the task, before any work starts, so the old
		// rows are gone even if the task is never executed.
		db.getPlayList().recreateTable();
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

	protected Boolean savePlaylist(JSONArray... jsonArrays)
	{
		JSONArray jsonArray = jsonArrays[0];
		db.beginTransaction();
		int length = jsonArray.length();
		for (int i = 0; i < length; ++i)
        {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            // Each element's array index becomes its position. optJSONObject yields null for an
            // element that is not an object, and that null is passed on to insertTrack as it is.
            db.getPlayList().insertTrack(jsonObject, i, 0);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		return true;
	}
}
