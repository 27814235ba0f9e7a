/*
 * Requests the menu for a version string given as the first parameter and returns the API's
 * JSONObject. On a BugsApiException the result is null and the exception is kept for getException.
 * The api field is resolved once, in the constructor.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class MenuTask extends BaseAsyncTask
{
	private BugsApiException exception;
	private KakaoApi api;
	private Context context;

	@Override
	protected Object doInBackground(Object... params) {
		return this.fetchMenu((String[]) params);
	}
		
	public MenuTask(Context context)
	{
		this.context = context;
		this.api = KakaoApi.getInstance(context);
	}

	protected JSONObject fetchMenu(String... params)
	{
		JSONObject menu = null;
		// Only params[0] is read; any extra parameters are ignored.
		String ver = params[0];
		try {
			menu = this.api.getMenu(ver);
		} catch (BugsApiException e) {
            this.exception = e;
            Log.debug("MenuTask", "Bugs Api Exception", e);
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
