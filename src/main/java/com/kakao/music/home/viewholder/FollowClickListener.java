/*
 * Runs a chain of two requests: the room profile looked up by the card's mrId, then follow or
 * unfollow with the returned member id. The button's selected state carries the intent. It flips
 * on the tap before any request is sent, and each error path sets it back to the state it had.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.model.dto.RecommendedFolloweeDto;

import app.image.ErrorToaster;

/**
 * Follow button on a recommended-member card. The card knows the member's room, so the room's
 * profile gives the member id the follow call takes. A follow shows at once and is taken back
 * when the server refuses; a second tap on a followed card unfollows.
 */
public final class FollowClickListener implements View.OnClickListener {
    public final FriendFinderItemViewHolder holder;
    public final RecommendedFolloweeDto dto;

    public FollowClickListener(FriendFinderItemViewHolder holder, RecommendedFolloweeDto dto) {
        this.holder = holder;
        this.dto = dto;
    }

    @Override
    public void onClick(final View button) {
        // follow is true when the button was unselected at the tap, so an unselected button means
        // a follow request. The value is captured so every callback reverts to that same earlier
        // state.
        final boolean follow = !button.isSelected();
        button.setSelected(follow);
        ApiClient.API().musicroomProfile(dto.getMrId(), "N").enqueue(new ApiCallback<MusicRoomProfileDto>() {
            @Override
            public void onSuccess(MusicRoomProfileDto profile) {
                // Used for the follow request only. Success needs no work because the button
                // already shows the new state.
                ApiCallback<Object> result = new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        ErrorToaster.onErrorFollow(errorMessage);
                        button.setSelected(!follow);
                    }
                };
                if (follow) {
                    ApiClient.API().followRecommend(profile.getMemberId()).enqueue(result);
                } else {
                    // An unfollow failure sets the button back but shows no toast, unlike the
                    // follow path.
                    ApiClient.API().unfollow(profile.getMemberId()).enqueue(new ApiCallback<com.kakao.music.model.dto.MessageDto>() {
                        @Override
                        public void onSuccess(com.kakao.music.model.dto.MessageDto m) {
                        }

                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            button.setSelected(!follow);
                        }
                    });
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // The profile lookup failed, so no follow or unfollow call was sent. The error
                // goes through the access-blocked check and the button goes back.
                ErrorToaster.isAccessBlocked(errorMessage);
                button.setSelected(!follow);
            }
        });
    }
}
