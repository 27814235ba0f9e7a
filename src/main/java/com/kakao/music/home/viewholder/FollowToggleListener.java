/*
 * Toggles following from the follow icon in a BgmVisitorViewHolder row and keeps the icon's
 * selected state and the track's followee flag ("Y" or "N") in step. Following updates the UI at
 * once, sends the request and rolls the change back on error. Unfollowing first restores the
 * followed state and asks for confirmation in an AlertDialog. Only the positive button sends the
 * unfollow request and clears the state; the negative button and an outside tap leave the row
 * followed.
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
import com.kakao.music.model.dto.BgmTrackVisitDto;

import app.image.ErrorToaster;
import app.navigation.Logger2;
import app.util.ConcatHelpers;

public final class FollowToggleListener implements View.OnClickListener {
    public final BgmVisitorViewHolder viewHolder;
    public final BgmTrackVisitDto track;

    public FollowToggleListener(BgmVisitorViewHolder viewHolder, BgmTrackVisitDto track) {
        this.viewHolder = viewHolder;
        this.track = track;
    }

    @Override
    public void onClick(View v) {
        final BgmVisitorViewHolder holder = viewHolder;
        // The icon is flipped first, so the branch below reads the new state: selected means the
        // user just asked to follow.
        holder.followImg.setSelected(!holder.followImg.isSelected());
        track.setFolloweeYn(holder.followImg.isSelected()? "Y" : "N");

        if(holder.followImg.isSelected()){
            holder.addEvent("\uce5c\uad6c \ucd94\uac00", "\uc720\uc785", holder.getPageName());
            ApiClient.API().followRecommend(track.getMemberId()).enqueue(new ApiCallback<Object>() {
                @Override
                public void onError(ErrorMessage errorMessage) {
                    ErrorToaster.onErrorFollow(errorMessage);

                    // Rolls back the change made before the request, so the icon and the flag both
                    // show not-followed again.
                    holder.followImg.setSelected(false);
                    track.setFolloweeYn("N");
                }

                @Override
                public void onSuccess(Object object) {
                    // Success only logs the response, because the UI was already set before the
                    // request.
                    Logger2.error(ConcatHelpers.concatObject(object, "follow : "));
                }
            });
        }
        else{
            // Stay followed until the user confirms the unfollow in the dialog.
            holder.followImg.setSelected(true);
            track.setFolloweeYn("Y");

            // The message calls trim() on the nickname, so a null nickname throws
            // NullPointerException before the dialog is built.
            Dialog deleteDialog = new AlertDialog.Builder(holder.getParentFragment().getActivity(),R.style.AppCompatAlertDialogStyle)
                    .setTitle("\uce5c\uad6c\ub97c \ud574\uc81c\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?")
                    .setMessage(track.getNickName().trim() + "\ub2d8\uc758 \ubba4\uc9c1\ub8f8 \uc18c\uc2dd\uc744 \ubc1b\uc544\ubcfc \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.")
                    .setPositiveButton("\uce5c\uad6c\ud574\uc81c", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            holder.addEvent("\uce5c\uad6c \uc0ad\uc81c", "\uc720\uc785", holder.getPageName());
                            ApiClient.API().unfollow(track.getMemberId()).enqueue(new UnfollowCallback());

                            // The row switches to not-followed as soon as the request is enqueued,
                            // without waiting for UnfollowCallback to get the response.
                            holder.followImg.setSelected(false);
                            track.setFolloweeYn("N");
                        }
                    })
                    .setNegativeButton("\ucde8\uc18c", new CancelClickListener())
                    .create();

            // Dismissing by an outside tap behaves like the negative button and keeps the followed
            // state set above.
            deleteDialog.setCanceledOnTouchOutside(true);
            deleteDialog.show();
        }
    }
}
