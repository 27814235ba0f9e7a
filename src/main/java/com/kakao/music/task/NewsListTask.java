/*
 * Fetches the news list through the api instance obtained in the constructor and ignores its Void
 * parameters. A caught BugsApiException is stored for getException and logged, and the task then
 * returns null.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class NewsListTask extends BaseAsyncTask
{
	private BugsApiException exception;
	private KakaoApi api;
	private Context context;

	@Override
	protected Object doInBackground(Object... params) {
		return this.fetchNews((Void[]) params);
	}
		
	public NewsListTask(Context context) {
		this.context = context;
		this.api = KakaoApi.getInstance(context);
	}

	protected JSONObject fetchNews(Void... params)
	{
		// Stays null unless getNews returns normally.
		JSONObject news = null;
		try {
			news = this.api.getNews();
		} catch (BugsApiException e) {
            this.exception = e;
            Log.debug("NewsListTask", "Bugs Api Exception", e);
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
