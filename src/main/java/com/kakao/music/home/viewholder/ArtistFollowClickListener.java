/*
 * Handles taps on the artist follow button, choosing between following and unfollowing from the
 * tapped view's selected state. Not selected sends a follow request for the holder's music room
 * member and applies the result to the holder's follow image, profile flag and an event-bus
 * FriendEvent. Selected opens a confirmation dialog, and its positive button hands off to
 * UnfollowConfirmListener, which issues the unfollow and updates the same holder state through
 * UnfollowCallback.
 */
package com.kakao.music.home.viewholder;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.ArtistIntroduceDto;

import app.event.EventBusHolder;
import app.event.FriendEvent;
import app.image.ErrorToaster;
import app.navigation.Logger2;
import app.util.ConcatHelpers;

public final class ArtistFollowClickListener implements View.OnClickListener {
    public final ArtistDetailIntroduceViewHolder holder;
    public final ArtistIntroduceDto introduce;

    public ArtistFollowClickListener(ArtistDetailIntroduceViewHolder holder, ArtistIntroduceDto introduce) {
        this.holder = holder;
        this.introduce = introduce;
    }

    @Override
    public void onClick(View v) {
        // The tapped view's selected state stands for "already following"; the callbacks below
        // read holder.followImg instead.
        if (!v.isSelected()) {
            // 친구 추가
            holder.addEvent("친구 추가", "유입", holder.getPageName());
            ApiClient.API().followRecommend(holder.musicRoomProfile.getMemberId()).enqueue(new ApiCallback<Object>() {
                @Override
                public void onError(ErrorMessage e) {
                    // On failure the button is forced back to unselected and the profile flag to
                    // "N".
                    ErrorToaster.onErrorFollow(e);
                    holder.followImg.setSelected(false);
                    holder.musicRoomProfile.setFollowYn("N");
                }

                @Override
                public void onSuccess(Object object) {
                    Logger2.error(ConcatHelpers.concatObject(object, "follow : "));
                    // The new flag is the opposite of the image's current selection: unselected
                    // gives "Y", and updateFollowState then selects it.
                    holder.musicRoomProfile.setFollowYn(holder.followImg.isSelected() ? "N" : "Y");
                    holder.updateFollowState(false, !holder.followImg.isSelected());
                    // True tells event-bus subscribers that this music room was followed; the
                    // unfollow path posts false.
                    EventBusHolder.getInstance().post(new FriendEvent(introduce.getMusicRoomProfileDto().getMrId(), true));
                }
            });

        } else {

            // 이미 팔로잉 상태이므로 해제 팝업을 띄운다.
            Dialog alertDialog = new AlertDialog.Builder(
                    holder.getContext(), R.style.AppCompatAlertDialogStyle).setTitle("친구를 해제하시겠습니까?")
                    .setMessage(holder.musicRoomProfile.getNickName() + "님의 뮤직룸 소식을 받아볼 수 없습니다.")
                    .setPositiveButton("친구해제", new UnfollowConfirmListener(this))
                    .setNegativeButton("취소", new CancelDialogListener())
                    .create();

            // The dialog can also be dismissed by an outside touch, which sends no request, like
            // the no-op cancel button.
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();

        }
    }
}
