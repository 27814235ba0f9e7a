/*
 * Sends a background type string to the API's jukebox background update and reports the outcome as
 * a Boolean. The result is true whenever the API returns a non-null JSONObject, whatever its
 * content. False covers both a null response and a caught BugsApiException, which getException
 * then returns.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class ProfileBackgroundUpdateTask extends BaseAsyncTask
{
	private BugsApiException exception;
	private Context context;
	
	@Override
	protected Object doInBackground(Object... objs) {
		return this.updateProfileBackground((String[])objs);
	}

	public ProfileBackgroundUpdateTask(Context context) {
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

	protected Boolean updateProfileBackground(String... params)
	{
		// Starts as a boxed false and is only ever set to true, so the task never returns null.
		Boolean result = false;
		String bgType = params[0];
		KakaoApi api = KakaoApi.getInstance(context);
		
		try {
			JSONObject jsonResult = api.updateJukeboxBackground(bgType);
			if (jsonResult != null)
				result = true;
		} catch (BugsApiException e) {
            this.exception = e;
            e.printStackTrace();
		}
		
		return result;
	}
}
