package com.kakao.music.home.viewholder;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;

import app.event.EventBusHolder;
import app.event.FriendEvent;
import app.navigation.Logger2;

/**
 * Handles the result of an unfollow request. Made by UnfollowConfirmListener it also updates that
 * listener's follow button; made without one (the other follow buttons, already cleared before the
 * request) it only logs.
 */
public final class UnfollowCallback extends ApiCallback<MessageDto> {
    public final UnfollowConfirmListener confirmListener;

    public UnfollowCallback() {
        this.confirmListener = null;
    }

    public UnfollowCallback(UnfollowConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onError(ErrorMessage e) {
        // A failure is only logged. The follow button keeps its selected state.
        Logger2.error(e.toString());
    }

    @Override
    public void onSuccess(MessageDto messageDto) {
        if (confirmListener == null) {
            Logger2.error("unfollow : " + messageDto);
            return;
        }
        ArtistFollowClickListener followListener = confirmListener.followListener;
        // Flips the state from the button's current selection, mirroring the follow path. false in
        // the FriendEvent marks an unfollow.
        followListener.holder.musicRoomProfile.setFollowYn(
                followListener.holder.followImg.isSelected() ? "N" : "Y");
        followListener.holder.updateFollowState(false, !followListener.holder.followImg.isSelected());
        EventBusHolder.getInstance().post(new FriendEvent(followListener.introduce.getMusicRoomProfileDto().getMrId(), false));
        Logger2.error("unfollow : " + messageDto);
    }
}
