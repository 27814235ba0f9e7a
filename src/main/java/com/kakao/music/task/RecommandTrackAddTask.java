/*
 * Registers a recommended track. The three String parameters are a track id, a message text and a
 * target uid, in that order, and go straight to insertRecommend. The returned JSONObject is the
 * task result; on a BugsApiException the result is null and the exception is kept for
 * getException.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class RecommandTrackAddTask extends BaseAsyncTask {

    private BugsApiException exception;
	private Context context;
	
	@Override
	protected Object doInBackground(Object... params) {
		String[] message = (String[])params;
		return this.addRecommandTrack(message);
	}
		
	public RecommandTrackAddTask(Context context) {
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
	
	protected JSONObject addRecommandTrack(String... message) {
		
		// Fewer than three parameters raise ArrayIndexOutOfBoundsException before any request is
		// made.
		String trackId = message[0];
		String text = message[1];
		String targetUid = message[2];
		
		KakaoApi api = KakaoApi.getInstance(context);
		JSONObject result = null;
		try {
			result = api.insertRecommend(trackId, text, targetUid);
		
        } catch (BugsApiException e) {
           
            exception = e;
            /* 추천곡 등록 실패 */
            e.printStackTrace();
        }
		return result;
	}
}
