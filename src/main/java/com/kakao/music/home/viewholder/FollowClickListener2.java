/*
 * Handles a tap on a friend row's follow toggle and keeps the toggle's selected state and the
 * member's followee flag ("Y" or "N") in step. Following flips the toggle at once, logs an event
 * and enqueues the follow request, then rolls both back if the request fails. Unfollowing first
 * restores the followed state and opens a confirmation dialog. Only the dialog's positive button
 * logs the removal, enqueues the unfollow request and clears both values.
 */
package com.kakao.music.home.viewholder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import adapter2.ItemAdapter;

import androidx.appcompat.app.AlertDialog;

import app.image.ErrorToaster;
import app.navigation.Logger2;
import app.util.ConcatHelpers;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.FriendsDto;
import com.kakao.music.model.dto.KakaoFriendMusicRoomAlbumDto;

public final class FollowClickListener2 implements View.OnClickListener {
    public final FriendSimpleViewHolder holder;
    public final FriendsDto.KakaoFriendMusicRoomAlbum album;

    public FollowClickListener2(FriendSimpleViewHolder holder, FriendsDto.KakaoFriendMusicRoomAlbum album) {
        this.holder = holder;
        this.album = album;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FriendSimpleViewHolder friendsSimpleViewHolder = this.holder;
        // The toggle is flipped before anything else, so its new state picks the branch: selected
        // now means the user has just chosen to follow.
        friendsSimpleViewHolder.followImg.setSelected(!friendsSimpleViewHolder.followImg.isSelected());
        final KakaoFriendMusicRoomAlbumDto kakaoFriendMusicRoomAlbumDto = this.album;
        // The flag is derived from the flipped toggle; for example, an unselected toggle tapped
        // once becomes selected and the flag becomes "Y".
        kakaoFriendMusicRoomAlbumDto.getMember().setFolloweeYn(this.holder.followImg.isSelected() ? "Y" : "N");
        if (this.holder.followImg.isSelected()) {
            FriendSimpleViewHolder friendsSimpleViewHolder2 = this.holder;
            friendsSimpleViewHolder2.addEvent("\uce5c\uad6c \ucd94\uac00", "\uc720\uc785", friendsSimpleViewHolder2.getPageName());
            // The member id is unboxed with longValue(), so a null id throws here before any
            // request is sent.
            ApiClient.API().followRecommend(kakaoFriendMusicRoomAlbumDto.getMember().getMemberId().longValue()).enqueue(new ApiCallback<Object>() {
                @Override // com.kakao.music.http.api.retrofit.ApiCallback
                public void onSuccess(Object result) {
                    Logger2.e(ConcatHelpers.concat(result, "follow : "));
                }

                @Override // com.kakao.music.http.api.retrofit.ApiCallback
                public void onError(ErrorMessage errorMessage) {
                    // On failure the optimistic change is undone, leaving the toggle unselected
                    // and the flag "N".
                    ErrorToaster.onErrorFollow(errorMessage);
                    FollowClickListener2.this.holder.followImg.setSelected(false);
                    FollowClickListener2.this.album.getMember().setFolloweeYn("N");
                }
            });
            // Returning here keeps the unfollow dialog for taps that left the toggle unselected.
            return;
        }
        // Keep the follow state until the user confirms the unfollow dialog
        this.holder.followImg.setSelected(true);
        this.album.getMember().setFolloweeYn("Y");
        // The dialog is built on the application's current activity rather than on the row view's
        // context.
        AlertDialog.Builder builder = new AlertDialog.Builder(MusicApplication.getCurrentActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle("\uce5c\uad6c\ub97c \ud574\uc81c\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?");
        // The nickname is trimmed before it goes into the message, so a null nickname would throw
        // here.
        builder.setMessage(kakaoFriendMusicRoomAlbumDto.getMember().getNickName().trim() + "\ub2d8\uc758 \ubba4\uc9c1\ub8f8 \uc18c\uc2dd\uc744 \ubc1b\uc544\ubcfc \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
        builder.setPositiveButton("\uce5c\uad6c\ud574\uc81c", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int which) {
                FollowClickListener2 followClickListener = FollowClickListener2.this;
                ItemAdapter.BaseViewHolder baseViewHolder = followClickListener.holder;
                baseViewHolder.addEvent("\uce5c\uad6c \uc0ad\uc81c", "\uc720\uc785", baseViewHolder.getPageName());
                // The unfollow request is enqueued and the row is cleared at once, without waiting
                // for UnfollowCallback to report the result.
                ApiClient.API().unfollow(followClickListener.album.getMember().getMemberId()).enqueue(new UnfollowCallback());
                FollowClickListener2.this.holder.followImg.setSelected(false);
                FollowClickListener2.this.album.getMember().setFolloweeYn("N");
            }
        });
        // Cancelling leaves the followed state, because that state was restored before the dialog
        // opened.
        builder.setNegativeButton("\ucde8\uc18c", new CancelClickListener());
        Dialog dialogCreate = builder.create();
        // Touching outside the dialog dismisses it like cancel, so the member stays followed.
        dialogCreate.setCanceledOnTouchOutside(true);
        dialogCreate.show();
    }
}
