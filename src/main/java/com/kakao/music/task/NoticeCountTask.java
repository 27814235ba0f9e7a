/*
 * Asks the API for a notice count, passing the first Integer parameter as a version number, and
 * returns the JSONObject. A BugsApiException is stored for getException and logged, and the result
 * is then null.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

/**
 * 새소식 개수 확인
 */
public class NoticeCountTask extends BaseAsyncTask
{
	private BugsApiException exception;
	private KakaoApi api;
	private Context context;

	@Override
	protected Object doInBackground(Object... params) {
		return this.fetchNoticeCount((Integer[]) params);
	}
		
	public NoticeCountTask(Context context)
	{
		this.context = context;
		this.api = KakaoApi.getInstance(context);
	}

	protected JSONObject fetchNoticeCount(Integer... params)
	{
		JSONObject news = null;
		try {
			// The unboxing sits inside the try, but only BugsApiException is caught. A null or
			// missing first parameter therefore still escapes as a runtime exception.
			int komaVer = params[0];
			news = this.api.getNoticeCount(komaVer);
		} catch (BugsApiException e) {
            this.exception = e;
            Log.debug("NoticeCountTask", "Bugs Api Exception", e);
        }
		
		return news;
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
