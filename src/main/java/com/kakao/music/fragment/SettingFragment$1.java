package com.kakao.music.fragment;

import android.content.Intent;
import android.view.View;

import com.kakao.music.activity.StartFragmentActivity;

/**
 * The count lives in the fragment's clickCount, so it persists between long presses on the same
 * fragment.
 */
class SettingFragment$1 implements View.OnLongClickListener {

	SettingFragment$1(SettingFragment settingfragment) {
		fragment = settingfragment;
	}

	// Opens the fragment screen 200 after every second long press
	public boolean onLongClick(View view) {
		fragment.clickCount = 1 + fragment.clickCount;
		if (fragment.clickCount >= 2) {
			Intent intent = new Intent(fragment.getAppContext(),
					StartFragmentActivity.class);
			intent.putExtra("key_fragment", 200);
			fragment.getActivity().startActivity(intent);
			fragment.clickCount = 0;
		}
		// Returning true marks the long press as handled, so no click on the version row follows
		// it.
		return true;
	}

	final SettingFragment fragment;
}
