/*
 * Toggles following of the member shown on a feed card and updates the follow image and the member
 * model together. Following is applied at once and sent to the server, and it is rolled back if
 * the request fails. Unfollowing first puts the image back to the following state and asks for
 * confirmation in a dialog. Only the dialog's positive button sends the unfollow request and
 * clears the state.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.image.ErrorToaster;
import app.navigation.Logger2;
import app.util.ConcatHelpers;

import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MemberBasicDto;

public final class FollowToggleListener implements View.OnClickListener {
    public final FeedFromMemberItemViewHolder holder;

    public FollowToggleListener(FeedFromMemberItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The selected state is flipped first, and the branch below reads the new value, so
        // "selected" here means the user just asked to follow.
        holder.followImg.setSelected(!holder.followImg.isSelected());
        ((MemberBasicDto) holder.getData()).setFolloweeYn(holder.followImg.isSelected() ? "Y" : "N");

        // Example: the image was unselected, the click selects it, the model becomes "Y", and this
        // branch sends the follow request.
        if (holder.followImg.isSelected()) {
            holder.addEvent("친구 추가", "유입", holder.getPageName());
            ApiClient.API().followRecommend(((MemberBasicDto) holder.getData()).getMemberId())
                     .enqueue(new ApiCallback<Object>() {
                         @Override
                         public void onError(ErrorMessage errorMessage) {
                             // On failure the error is shown, then both the image and the model
                             // are reset to not following, which undoes the flip above.
                             ErrorToaster.onErrorFollow(errorMessage);

                             holder.followImg.setSelected(false);
                             ((MemberBasicDto) holder.getData()).setFolloweeYn("N");
                         }

                         @Override
                         public void onSuccess(Object object) {
                             // Success only logs the reply, because the UI was already updated
                             // before the request was sent.
                             Logger2.error(ConcatHelpers.concatObject(object, "follow : "));
                         }
                     });
        } else {
            // The click had just cleared the selection; this puts it and the model back to
            // following, so cancelling the dialog or touching outside it leaves the card
            // unchanged.
            holder.followImg.setSelected(true);
            ((MemberBasicDto) holder.getData()).setFolloweeYn("Y");

            // The message uses the trimmed nickname, so a null nickname throws here before the
            // dialog is built.
            AlertDialog alertDialog = new AlertDialog.Builder(holder.getParentFragment().getActivity(), R.style.AppCompatAlertDialogStyle).setTitle("친구를 해제하시겠습니까?")
                                                                                                                                        .setMessage(((MemberBasicDto) holder.getData()).getNickName().trim() + "님의 뮤직룸 소식을 받아볼 수 없습니다.")
                                                                                                                                        .setPositiveButton("친구해제", new AlertDialog.OnClickListener() {
                                                                                                                                            @Override
                                                                                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                                                                                // The event is logged and the request is enqueued
                                                                                                                                                // before the local state changes; the UI then shows
                                                                                                                                                // not following without waiting for the server, and
                                                                                                                                                // UnfollowCallback only logs the result.
                                                                                                                                                holder.addEvent("친구 삭제", "유입", holder.getPageName());
                                                                                                                                                ApiClient.API().unfollow(((MemberBasicDto) holder.getData()).getMemberId())
                                                                                                                                                         .enqueue(new UnfollowCallback());

                                                                                                                                                holder.followImg.setSelected(false);
                                                                                                                                                ((MemberBasicDto) holder.getData()).setFolloweeYn("N");
                                                                                                                                            }
                                                                                                                                        })
                                                                                                                                        .setNegativeButton("취소", new DialogCancelListener())
                                                                                                                                        .create();
            // Touching outside the dialog also dismisses it without unfollowing, just like the
            // cancel button.
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        }
    }
}
