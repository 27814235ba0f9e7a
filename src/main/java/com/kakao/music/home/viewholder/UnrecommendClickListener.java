/*
 * Chains two requests on a tap: the room profile fetched by the card's mrId, then the
 * recommendation-exclusion call with the profile's member id. The card is hidden only when the
 * second call succeeds. Either failure goes through the access-blocked check and leaves the card
 * shown.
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
 * Delete (x) on a recommended-member card: the member is excluded from recommendations on the
 * server and the card is hidden.
 */
public final class UnrecommendClickListener implements View.OnClickListener {
    public final FriendFinderItemViewHolder holder;
    public final RecommendedFolloweeDto dto;

    public UnrecommendClickListener(FriendFinderItemViewHolder holder, RecommendedFolloweeDto dto) {
        this.holder = holder;
        this.dto = dto;
    }

    @Override
    public void onClick(View view) {
        // The card carries only the room id, so the member id has to come from the profile first.
        ApiClient.API().musicroomProfile(dto.getMrId(), "N").enqueue(new ApiCallback<MusicRoomProfileDto>() {
            @Override
            public void onSuccess(MusicRoomProfileDto profile) {
                ApiClient.API().recommendedFolloweeException(profile.getMemberId()).enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Only hides the item view; the item is not removed from any adapter here.
                        holder.itemView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        ErrorToaster.isAccessBlocked(errorMessage);
                    }
                });
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // The profile lookup failed, so no exclusion call was sent.
                ErrorToaster.isAccessBlocked(errorMessage);
            }
        });
    }
}
