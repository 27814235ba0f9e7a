/*
 * Calls the API's withdraw operation and returns its JSONObject; the String parameters are
 * accepted but never read. A BugsApiException is stored for getException and logged, leaving the
 * result null.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class QuitTask extends BaseAsyncTask
{
	private BugsApiException exception;
	private KakaoApi api;
	private Context context;

	@Override
	protected Object doInBackground(Object... params) {
		return this.quit((String[]) params);
	}
		
	public QuitTask(Context context)
	{
		this.context = context;
		this.api = KakaoApi.getInstance(context);
	}

	protected JSONObject quit(String... params)
	{
		// Holds the withdraw response; it stays null unless withdraw returns normally.
		JSONObject menu = null;
		try {
			menu = this.api.withdraw();
		} catch (BugsApiException e) {
            this.exception = e;
            Log.debug("ProfileTask", "Bugs Api Exception", e);
        }
		
		return menu;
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
