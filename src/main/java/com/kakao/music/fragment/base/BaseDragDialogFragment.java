/*
 * Provides pushFragment, which asks a BaseDragDialogActivity host to show another fragment; when
 * detached or hosted elsewhere, the call is ignored.
 */
package com.kakao.music.fragment.base;

import android.support.v4.app.Fragment;

import com.kakao.music.activity.base.BaseDragDialogActivity;

public abstract class BaseDragDialogFragment extends BaseMusicFragment {
	public void setDragEnabled(boolean set) {
		
	}

	public void pushFragment(Fragment page) {
		if (getActivity() == null) {
			return;
		}

		if (getActivity() instanceof BaseDragDialogActivity) {
			((BaseDragDialogActivity) getActivity()).showFragment(page);
		}
	}
}
