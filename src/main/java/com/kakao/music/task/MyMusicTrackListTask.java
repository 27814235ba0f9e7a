/*
 * Loads the jukebox tracks of the logged-in user. The uid is read from LoginInfo.userInfo when the
 * work runs, not from the task parameters, which are ignored. An empty uid returns null without
 * any request and leaves getException null.
 */
package com.kakao.music.task;

import android.content.Context;
import android.text.TextUtils;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class MyMusicTrackListTask extends BaseAsyncTask
{
	private BugsApiException exception;
	private KakaoApi api;
	private Context context;

	@Override
	protected Object doInBackground(Object... params) {
		return this.fetchMyTrackList((Void[]) params);
	}
		
	public MyMusicTrackListTask(Context context) {
		this.context = context;
		this.api = KakaoApi.getInstance(context);
	}

	protected JSONObject fetchMyTrackList(Void... params)
    {
		JSONObject news = null;
		String uid = LoginInfo.userInfo.uid;
		// TextUtils.isEmpty treats null and "" alike; either one skips the network call. For
		// example, a uid of "" returns null immediately.
		if (TextUtils.isEmpty(uid))
		{
			return news;
		} else
		{
			try {
				news = this.api.getJukeboxTracks(uid);
			} catch (BugsApiException e) {
				this.exception = e;
				Log.debug("MusicRoomTrackListTask", "Bugs Api Exception", e);
			}
		}
		return news;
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
