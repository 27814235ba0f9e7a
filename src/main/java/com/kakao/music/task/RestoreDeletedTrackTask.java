/*
 * Restores jukebox tracks through restoreJukeboxTracks, sending the first String parameter as it
 * is, and returns the API's JSONObject or null. Unlike most tasks here, it overrides onPostExecute
 * to send the result through deliverResult. deliverResult is a protected hook that a subclass can
 * override before the base class receives the result.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

public class RestoreDeletedTrackTask extends BaseAsyncTask {

    private BugsApiException exception;
    private KakaoApi api;
	private Context context;
	
	@Override
	protected Object doInBackground(Object... params) {
		return this.restoreDeletedTrack((String[])params);
	}
		
	@Override
	protected void onPostExecute(Object result) {
		// The cast fails only for a non-JSONObject value; a null result passes straight through to
		// deliverResult.
		JSONObject tracklist = (JSONObject)result;
		this.deliverResult(tracklist);
	}
	
	public RestoreDeletedTrackTask(Context context) {
		this.context = context;
        this.api = KakaoApi.getInstance(context);
	}

	protected JSONObject restoreDeletedTrack(String... arrTrackId) {
		JSONObject jsonObject = null;
		
		try {
			// Only the first element is sent; any further elements are ignored.
			JSONObject result = api.restoreJukeboxTracks(arrTrackId[0]);
			if (result != null)
				jsonObject = result;
		} catch (BugsApiException e) {
			exception = e;
			Log.debug("RestoreDeletedTrackTask", "Bugs Api Exception", e);
		}
		
		return jsonObject;
	}
	
	protected void deliverResult(JSONObject tracklist) {
		super.onPostExecute(tracklist);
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
