/*
 * Deletes a recommendation through deleteRecommend, using its id taken from the first String
 * parameter. The API's JSONObject is the result, or null when a BugsApiException is caught and
 * stored.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class RecommandTrackRemoveTask extends BaseAsyncTask {

    private BugsApiException exception;
	private Context context;
	
	@Override
	protected Object doInBackground(Object... params) {
		return this.removeRecommandTrack((String[])params);
	}
		
	public RecommandTrackRemoveTask(Context context) {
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
	
	protected JSONObject removeRecommandTrack(String... params) {
		
		// This is a recommendation id, not a track id. Only the first parameter is read.
		String recommendId = params[0];
		KakaoApi api = KakaoApi.getInstance(context);
		JSONObject result = null;
		try {
			result = api.deleteRecommend(recommendId);
		} catch (BugsApiException e) {
			
            exception = e;
            /* 추천곡 삭제 실패 */
            e.printStackTrace();
        }
		return result;
	}
}
