/*
 * Calls the API's checkRight and returns its JSONObject; the String parameters are accepted but
 * never read. On a BugsApiException the result is null, and the exception is stored and logged.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class RightsTask extends BaseAsyncTask
{
	private BugsApiException exception;
	private KakaoApi api;
	private Context context;

	@Override
	protected Object doInBackground(Object... params)
    {
		return this.fetchRights((String[]) params);
	}
		
	public RightsTask(Context context) {
		this.context = context;
		this.api = KakaoApi.getInstance(context);
	}

	protected JSONObject fetchRights(String... params)
	{
		// Holds the checkRight response; it stays null unless the call returns normally.
		JSONObject menu = null;
		try {
			menu = this.api.checkRight();
		} catch (BugsApiException e) {
            this.exception = e;
            Log.debug("RightsTask", "Bugs Api Exception", e);
        }
		
		return menu;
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
