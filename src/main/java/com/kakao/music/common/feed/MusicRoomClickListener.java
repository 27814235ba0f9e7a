/*
 * Opens the comment author's music room when the avatar is tapped, by handing a bundle with the
 * room id to the view holder, except for two member status values that make the tap do nothing.
 */
package com.kakao.music.common.feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.kakao.music.model.dto.CommonCommentDto;

import adapter2.ItemAdapter.BaseViewHolder;

import app.navigation.FragmentTarget;

public final class MusicRoomClickListener implements View.OnClickListener {
	public final CommonCommentDto commentDto;
	public final BaseViewHolder holder;

	public MusicRoomClickListener(CommonCommentDto commentDto, BaseViewHolder holder) {
		this.commentDto = commentDto;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		CommonCommentDto dto = commentDto;

		// Status "8" or "9" ends the click with no navigation.
		if (TextUtils.equals(dto.getMemberStatus(), "8") || TextUtils.equals(dto.getMemberStatus(), "9")) {
			return;
		}

		Bundle bundle = new Bundle();
		bundle.putLong("key.fragment.request.mrId", dto.getMrId());
		holder.onItemClick(FragmentTarget.MUSIC_ROOM_FRAGMENT, bundle);
	}
}
