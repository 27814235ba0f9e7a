/*
 * Runs when the unfollow dialog's positive button is pressed, recording an event and sending an
 * unfollow request for the holder's member.
 */
package com.kakao.music.home.viewholder;

import android.content.DialogInterface;

import com.kakao.music.http.api.retrofit.ApiClient;

public final class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    public final ArtistFollowClickListener followListener;

    public UnfollowConfirmListener(ArtistFollowClickListener followListener) {
        this.followListener = followListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 친구 해제
        ArtistDetailIntroduceViewHolder holder = followListener.holder;
        holder.addEvent("친구 삭제", "유입", holder.getPageName());
        // Passing this lets UnfollowCallback reach the follow listener and update its button,
        // profile flag and FriendEvent on success.
        ApiClient.API().unfollow(holder.musicRoomProfile.getMemberId()).enqueue(new UnfollowCallback(this));
    }
}
