package com.kakao.music.fragment;

import android.app.Activity;

import com.kakao.music.R;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

class KakaoAppsLinkFragment$4
	implements BaseAsyncTask.OnPostExecuteListener
{
	final KakaoAppsLinkFragment fragment;

	KakaoAppsLinkFragment$4(KakaoAppsLinkFragment kakaoapps)
	{
		fragment = kakaoapps;
	}

	public void onPostExecute(Object result)
	{
		onStoryIntroResult((JSONObject)result);
	}

	public void onStoryIntroResult(JSONObject result)
	{
		// Skips everything if the fragment has lost its context by the time the task ends.
		if(fragment.getAppContext() != null) {
			fragment.dismissProgressDialog();
			// A null result leaves the screen open with the dialog dismissed, so the user can
			// retry.
			if(result != null) {
				fragment.showToast(fragment.getAppContext().getResources().getString(R.string.toast_spotify_intro_music_success));
				// RESULT_OK is set before finishing so the caller sees success.
				fragment.getActivity().setResult(Activity.RESULT_OK);
				fragment.finishActivity();
			}

		}
	}
}
