/*
 * Forwards a debounced click to the fragment's like-count handler after casting the clicked view
 * to TextView. Utils.castParam throws if the view is another type.
 */
package com.kakao.music.player;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LikeCountClickListener extends DebouncingOnClickListener {
	public final PlayerFragment fragment;

	public LikeCountClickListener(PlayerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onClickPlayerLikeCount(Utils.castParam(view, "doClick", 0, "onClickPlayerLikeCount", 0, TextView.class));
	}
}
