package com.kakao.music.fragment;

import com.kakao.music.R;
import com.kakao.music.adapter.StoryIntroSongTrackAdapter;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

class KakaoAppsLinkFragment$6
	implements BaseAsyncTask.OnPostExecuteListener
{
	final KakaoAppsLinkFragment fragment;

	KakaoAppsLinkFragment$6(KakaoAppsLinkFragment kakaoapps)
	{
		fragment = kakaoapps;
	}

	public void onPostExecute(Object result)
	{
		onTrackListResult((JSONObject)result);
	}

	public void onTrackListResult(JSONObject result)
	{
		// A null result or a detached fragment leaves the list untouched.
		if(fragment.getAppContext() != null && result != null)
		{
			JSONArray jObjList = result.optJSONArray("list");
			// A missing or empty "list" shows the empty view, whose button runs
			// loginClickListener.
			if(jObjList == null || jObjList.length() == 0)
				fragment.changeEmptyView(fragment.createEmptyView(fragment.getAppContext().getResources().getString(R.string.profile_no_regist_music_title), fragment.getAppContext().getResources().getString(R.string.profile_no_regist_music_desc), fragment.loginClickListener));
			else
			{
				// Each successful load replaces the adapter. This is where adapter first becomes
				// non-null.
				fragment.adapter = new StoryIntroSongTrackAdapter(fragment.getAppContext());
				fragment.adapter.setItems(jObjList);
				fragment.setListAdapter(fragment.adapter);
			}
		}
	}
}
