package com.kakao.music.fragment;

import android.view.View;

import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

class SettingFragment$3 implements BaseAsyncTask.OnPostExecuteListener {
	final SettingFragment fragment;

	SettingFragment$3(SettingFragment settingfragment) {
		fragment = settingfragment;
	}

	/**
	 * Skips the reply if there is no context or no JSON. optInt yields 0 for a missing key, so a
	 * reply without last_notice_id keeps the current id, and one without notice_count hides the
	 * new-notice icon.
	 */
	public void handleNoticeCount(JSONObject json) {
		if (fragment.getAppContext() == null || json == null)
			return;
		int noticeCount = json.optInt("notice_count");
		int lastNoticeId = json.optInt("last_notice_id");
		if (lastNoticeId > 0)
			fragment.lastNoticeId = lastNoticeId;
		if (noticeCount > 0)
			fragment.noticeNewIcon.setVisibility(View.VISIBLE);
		else
			fragment.noticeNewIcon.setVisibility(View.GONE);
	}

	public void onPostExecute(Object obj) {
		handleNoticeCount((JSONObject) obj);
	}

}
