/*
 * Handles a tap on one story in the pick-story list. It shows a progress dialog, looks up the
 * music room profile of the tapped track's member, hides the dialog in either outcome, and on
 * success opens that member's music room followed by the detail screen of the tapped track.
 * Not-found errors give a toast instead.
 */
package com.kakao.music.home.viewholder;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.MusicApplication;
import com.kakao.music.common.PickStoryItemViewContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.FeaturedBgmTrackDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.ToastUtils;

import app.image.ErrorToaster;
import app.navigation.FragmentNavigator;
import app.navigation.SessionState;
import app.dialog.ProgressDialogFragment;

public final class PickStoryItemClickListener implements PickStoryItemViewContainer.ItemClickListener {
    public final PickStoryViewHolder holder;

    public PickStoryItemClickListener(PickStoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClickItem(int index) {
        // Shown before the request; both callbacks hide it, so no path leaves it up.
        ProgressDialogFragment.getInstance().show(holder.getParentFragment().getFragmentManager());
        // index must be a valid position in the featured track list or get throws; the track is
        // captured for onSuccess.
        final FeaturedBgmTrackDto tappedTrack = holder.featuredTrack.getBgmTrackList().get(index);
        ApiClient.API().musicroomProfileFromMemberId(
                tappedTrack.getMemberId(), "N").enqueue(new ApiCallback<MusicRoomProfileDto>() {
            @Override
            public void onError(ErrorMessage e) {
                ProgressDialogFragment.getInstance().hide();
                // Codes 404 and 412 mean the member no longer exists, so a fixed toast replaces
                // the generic error handling.
                if (e.getCode() == 404 || e.getCode() == 412) {
                    ToastUtils.showInBottom(MusicApplication.getInstance(), "탈퇴한 회원입니다.");
                } else {
                    // Every other error goes to ErrorToaster.isAccessBlocked; its return value is
                    // not used.
                    ErrorToaster.isAccessBlocked(e);
                }
            }

            @Override
            public void onSuccess(MusicRoomProfileDto musicRoomProfileDto) {
                ProgressDialogFragment.getInstance().hide();
                // Sets a one-time last event page value before the navigation below.
                SessionState.getInstance().setLastEventPageOneTimeUse("사연모아보기");
                // The holder's context must be a FragmentActivity or this cast throws.
                FragmentNavigator.openMusicRoom((FragmentActivity) holder.getContext(), musicRoomProfileDto.getMrId(), 0);
                // Opened after the music room, using the tapped track's bt id, not the profile.
                FragmentNavigator.openBgmDetailFragment((FragmentActivity) holder.getContext(), tappedTrack.getBtId());

            }
        });
    }
}
