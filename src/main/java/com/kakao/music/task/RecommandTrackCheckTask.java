/*
 * Calls checkRecommend with a target uid and a track id and returns its JSONObject. On a
 * BugsApiException the result is null, and the exception is stored for getException and its stack
 * trace printed.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class RecommandTrackCheckTask extends BaseAsyncTask {

    private BugsApiException exception;
	private Context context;
	
	@Override
	protected Object doInBackground(Object... params) {
		String[] msg = (String[])params;
		return this.checkRecommandTrack(msg);
	}
		
	public RecommandTrackCheckTask(Context context) {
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
	
	protected JSONObject checkRecommandTrack(String... msg) {
		
		// The order here, uid first and track id second, is the reverse of the order
		// RecommandTrackAddTask reads, so callers must build each array to match its task.
		String targetUid = msg[0];
		String trackId = msg[1];
		
		KakaoApi api = KakaoApi.getInstance(context);
		JSONObject result = null;
		try {
			result = api.checkRecommend(targetUid, trackId);
		} catch (BugsApiException e) {
			
            exception = e;
            /* 추천곡 등록 여부 확인 실패 */
            e.printStackTrace();
        }
		return result;
	}
}
