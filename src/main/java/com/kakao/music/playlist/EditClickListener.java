/*
 * Forwards a debounced click on the edit button to the fragment's onClickEditBtn, which passes it
 * to the store page.
 */
package com.kakao.music.playlist;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class EditClickListener extends DebouncingOnClickListener {
	public final PlayListDialogFragment fragment;

	public EditClickListener(PlayListDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doClick(View p0) {
		fragment.onClickEditBtn();
	}
}
