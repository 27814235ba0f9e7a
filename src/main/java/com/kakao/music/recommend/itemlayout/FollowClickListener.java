/*
 * Toggles following of a recommended member from the follow button on a list row. The button's
 * selected state picks the branch. When it is unselected, a follow request is sent carrying the
 * row's recommendation feedback. When it is selected, a confirmation dialog opens, and its
 * positive button passes this listener to UnfollowDialogClickListener. The fields are public so
 * that the dialog listener and its callback can still reach the holder, the row and the member
 * after the dialog closes.
 */
package com.kakao.music.recommend.itemlayout;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.RecommendS2graphFeedback;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.RecommendMusicRoomListItemDto;

import app.image.ErrorToaster;

public final class FollowClickListener implements View.OnClickListener {
	public final RecommendMusicroomListItemViewHolder viewHolder;
	public final RecommendMusicRoomListItemDto dto;
	public final MemberSimpleDto member;

	public FollowClickListener(RecommendMusicroomListItemViewHolder viewHolder, RecommendMusicRoomListItemDto dto, MemberSimpleDto member) {
		this.viewHolder = viewHolder;
		this.dto = dto;
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		// The selected flag is set by updateFollowState, so it matches whether the member is
		// currently followed.
		boolean isFolloweeYn = v.isSelected();
		if(isFolloweeYn == false) { // 뮤직러버 추가
			RecommendS2graphFeedback input = new RecommendS2graphFeedback(dto.getS2ImpressionId(), dto.getMetaKey(), dto.getWhere());
			// The request is asynchronous, so the holder may be bound to another row before the
			// response comes back.
			ApiClient.API().followRecommend(input, member.getMemberId()).enqueue(new ApiCallback<Object>() {
				@Override
				public void onError(ErrorMessage errorMessage) {
					ErrorToaster.onErrorFollow(errorMessage);
				}

				@Override
				public void onSuccess(Object dto) {
					viewHolder.addEvent("친구 추가", "유입", viewHolder.getPageName());
					// A confirmed follow always leaves the member followed. The button is updated
					// only while the holder still shows this row.
					member.setFolloweeYn("Y");
					if (viewHolder.data == FollowClickListener.this.dto) {
						// Passing false for isInit makes updateFollowState also post an event-bus
						// marker after it changes the button.
						viewHolder.updateFollowState(false, true);
					}
				}
			});

		}else { // 뮤직러버 제거
			Dialog dialog = new AlertDialog.Builder(((FragmentActivity) viewHolder.getContext()), R.style.AppCompatAlertDialogStyle)
					.setTitle("친구를 해제하시겠습니까?")
					.setMessage(member.getNickName() + "님의 뮤직룸 소식을 받아볼 수 없습니다.")
					.setPositiveButton("친구해제", new UnfollowDialogClickListener(this))
					.setNegativeButton("취소", new CancelDialogClickListener())
					.create();
			// Tapping outside the dialog dismisses it just as the cancel button does, and no
			// request is sent.
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}
	}
}
