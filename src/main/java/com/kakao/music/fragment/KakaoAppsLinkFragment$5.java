package com.kakao.music.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kakao.music.R;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

class KakaoAppsLinkFragment$5
	implements BaseAsyncTask.OnPostExecuteListener
{
	final KakaoAppsLinkFragment fragment;

	KakaoAppsLinkFragment$5(KakaoAppsLinkFragment kakaoapps)
	{
		fragment = kakaoapps;
	}

	public void onPostExecute(Object result)
	{
		onTalkProfileResult((JSONObject)result);
	}

	public void onTalkProfileResult(JSONObject result)
	{
		// Ignored if the fragment has lost its context after the task. A null result keeps the
		// screen open.
		if(fragment.getAppContext() != null) {
			fragment.dismissProgressDialog();
			if(result != null) {
				fragment.showToast(fragment.getAppContext().getResources().getString(R.string.toast_talk_profile_music));
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setData(Uri.parse("kakaotalk://kakaomusic/miniprofile/refresh"));
				fragment.getActivity().startActivity(intent);
				// RESULT_OK is set before finishing; this is the only path in talk mode that
				// reports success.
				fragment.getActivity().setResult(Activity.RESULT_OK);
				fragment.finishActivity();
			}

		}
	}
}
