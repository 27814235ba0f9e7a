/*
 * Toggles following of a recommended member from a like-member row. A tap flips the row's follow
 * image, copies the new state into the member's followee flag, and then either sends a follow
 * request or asks for confirmation before unfollowing. A follow is applied before the response
 * arrives and is rolled back on error. An unfollow is applied only when the dialog's positive
 * button is pressed.
 */
package com.kakao.music.home.viewholder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.LikeMemberSimpleDto;

import adapter2.ItemAdapter;
import app.image.ErrorToaster;
import app.navigation.Logger2;
import app.util.ConcatHelpers;

/**
 * 추천 친구 추가 및 해제.
 *
 */
public final class BgmFollowClickListener implements View.OnClickListener {
    public final BgmLikeMemberViewHolder viewHolder;
    public final LikeMemberSimpleDto member;

    public BgmFollowClickListener(BgmLikeMemberViewHolder viewHolder, LikeMemberSimpleDto member) {
        this.viewHolder = viewHolder;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        final BgmLikeMemberViewHolder viewHolder1 = viewHolder;

        // The image is flipped first and then read back to choose the branch: an unselected row
        // goes to follow, and a selected row goes to unfollow.
        viewHolder1.followImg.setSelected(!viewHolder1.followImg.isSelected());
        member.setFolloweeYn(viewHolder1.followImg.isSelected() ? "Y" : "N");

        if (viewHolder1.followImg.isSelected()) {
            viewHolder1.addEvent("친구 추가", "유입", viewHolder1.getPageName());

            ApiClient.API().followRecommend(member.getMemberId()).enqueue(new ApiCallback<Object>() {
                @Override
                public void onError(ErrorMessage errorMessage) {
                    ErrorToaster.onErrorFollow(errorMessage);
                    // Rolls back the early follow, so the row and the member flag both show
                    // not-following again.
                    viewHolder.followImg.setSelected(false);
                    member.setFolloweeYn("N");
                }

                @Override
                public void onSuccess(Object messageDto) {
                    Logger2.e(ConcatHelpers.concatObject(messageDto, "follow : "));
                }
            });
        } else {
            // The toggle above cleared the selection, so it is restored here. The row keeps
            // showing following while the dialog is open, and stays that way after Cancel or an
            // outside touch.
            viewHolder.followImg.setSelected(true);
            member.setFolloweeYn("Y");

            Dialog dialog = new AlertDialog.Builder(viewHolder.getParentFragment().getActivity(), R.style.AppCompatAlertDialogStyle).setTitle("친구를 해제하시겠습니까?").setMessage(member.getNickName().trim() + "님의 뮤직룸 소식을 받아볼 수 없습니다.").setPositiveButton("친구해제", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    final ItemAdapter.BaseViewHolder viewHolder2 = viewHolder;
                    viewHolder2.addEvent("친구 삭제", "유입", viewHolder2.getPageName());

                    ApiClient.API().unfollow(member.getMemberId()).enqueue(new UnfollowCallback());
                    // The unfollow is shown locally as soon as the request is queued, without
                    // waiting for its result.
                    viewHolder.followImg.setSelected(false);
                    member.setFolloweeYn("N");
                }
            }).setNegativeButton("취소", new FollowDialogCancelListener()).create();

            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }
}
