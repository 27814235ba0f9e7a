package com.kakao.music.recommend.itemlayout;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

import app.navigation.Logger2;

/**
 * Applies a confirmed unfollow to the row that opened the dialog.
 */
public final class UnfollowCallback extends ApiCallback<MessageDto> {
	public final UnfollowDialogClickListener dialogListener;

	public UnfollowCallback(UnfollowDialogClickListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	public void onError(ErrorMessage errorMessage) {
		// On failure the button and member flag are left as they were.
		Logger2.error(errorMessage.toString());
	}

	@Override
	public void onSuccess(MessageDto messageDto) {
		// A confirmed unfollow always leaves the member not followed. The button is updated only
		// while the holder still shows this row.
		dialogListener.followListener.member.setFolloweeYn("N");
		if (dialogListener.followListener.viewHolder.data == dialogListener.followListener.dto) {
			dialogListener.followListener.viewHolder.updateFollowState(false, false);
		}
		Logger2.error("unfollow : " + messageDto);
	}
}
