/*
 * Fetches a random recommendation list through the shared API object. It passes the first Boolean
 * parameter through as the force flag, and returns the JSONObject, or null when a BugsApiException
 * is caught and stored.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class MainHeaderRecommandTask extends BaseAsyncTask {

    private BugsApiException exception;
	private Context context;
	
	@Override
	protected Object doInBackground(Object... params) {
		Boolean[] isForced = (Boolean[])params;
		return this.fetchRecommend(isForced);
	}
		
	public MainHeaderRecommandTask(Context context) {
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
	
	protected JSONObject fetchRecommend(Boolean... isForced) {
		
		// The array needs at least one element, and auto-unboxing throws NullPointerException if
		// that element is null.
		boolean getForcedRecommend = isForced[0];
		KakaoApi api = KakaoApi.getInstance(context);
		JSONObject result = null;
		try {
			result = api.getRandomList(getForcedRecommend);
		} catch (BugsApiException e) {
            exception = e;
            e.printStackTrace();
		}
		return result;
	}
}
