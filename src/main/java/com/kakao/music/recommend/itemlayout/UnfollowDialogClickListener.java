/*
 * Positive button of the unfollow dialog. It records a 친구 삭제 event through the holder, then sends
 * the unfollow request and hands itself to UnfollowCallback so the response can reach the original
 * holder, row and member.
 */
package com.kakao.music.recommend.itemlayout;

import android.content.DialogInterface;

import com.kakao.music.http.api.retrofit.ApiClient;

public final class UnfollowDialogClickListener implements DialogInterface.OnClickListener {
	public final FollowClickListener followListener;

	public UnfollowDialogClickListener(FollowClickListener followListener) {
		this.followListener = followListener;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		followListener.viewHolder.addEvent("친구 삭제", "유입", followListener.viewHolder.getPageName());
		ApiClient.API().unfollow(followListener.member.getMemberId()).enqueue(new UnfollowCallback(this));
	}
}
