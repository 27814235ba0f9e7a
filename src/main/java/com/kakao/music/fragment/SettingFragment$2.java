package com.kakao.music.fragment;

import com.kakao.music.R;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

class SettingFragment$2 implements BaseAsyncTask.OnPostExecuteListener {
	final SettingFragment fragment;

	SettingFragment$2(SettingFragment settingfragment) {
		fragment = settingfragment;
	}

	/**
	 * Skips the reply if the fragment has no context or the task returned no JSON. A list of 4
	 * entries is shown as the count string formatted with "4".
	 */
	public void handleTrackList(JSONObject json) {
		
		if (fragment.getAppContext() == null || json == null)
			return;
		JSONArray list = json.optJSONArray("list");
		if (list == null)
			return;
		fragment.deletedTracks = list.toString();
		fragment.trackCount.setText(String.format(fragment
				.getString(R.string.count), (new StringBuilder()).append(
				list.length()).toString()));
	}

	public void onPostExecute(Object obj) {
		handleTrackList((JSONObject) obj);
	}

}
