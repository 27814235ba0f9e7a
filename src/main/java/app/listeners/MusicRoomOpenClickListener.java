/*
 * Opens the music room of a featured track's member. A click shows the shared progress dialog and
 * requests that member's music-room profile. Both callback branches hide the dialog first. On
 * success it opens the room by its mrId and then the BGM detail for the featured track's btId. On
 * error, codes 404 and 412 give a toast that the member has left, and every other code goes to
 * ErrorToaster.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.MusicApplication;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.FeaturedBgmTrackDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.ToastUtils;

import app.dialog.ProgressDialogFragment;
import app.image.ErrorToaster;
import app.navigation.FragmentNavigator;

public final class MusicRoomOpenClickListener implements View.OnClickListener {
    private final FeaturedBgmTrackDto featuredTrack;
    private final StoryBgmViewHolder holder;

    public MusicRoomOpenClickListener(StoryBgmViewHolder holder, FeaturedBgmTrackDto featuredTrack) {
        this.holder = holder;
        this.featuredTrack = featuredTrack;
    }

    @Override
    public void onClick(View v) {
        ProgressDialogFragment.getInstance().show(this.holder.getParentFragment().getFragmentManager());
        ApiClient.API().musicroomProfileFromMemberId(this.featuredTrack.getMemberId(), "N").enqueue(new ApiCallback<MusicRoomProfileDto>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                // The dialog is hidden before the error is inspected, so the early return for a
                // departed member still leaves no dialog showing.
                ProgressDialogFragment.getInstance().hide();
                // 404 and 412 mean the member has left
                if (errorMessage.getCode() == 404 || errorMessage.getCode() == 412) {
                    ToastUtils.showInBottom(MusicApplication.getInstance(), "탈퇴한 회원입니다.");
                    return;
                }
                ErrorToaster.isAccessBlocked(errorMessage);
            }

            @Override
            public void onSuccess(MusicRoomProfileDto message) {
                // The dialog is hidden before navigation, so it is already dismissed when the new
                // screens open.
                ProgressDialogFragment.getInstance().hide();
                // The holder's context is cast to FragmentActivity. The room is opened first and
                // the BGM detail second, so swapping these two calls changes the order the screens
                // are opened in.
                FragmentNavigator.openMusicRoom((FragmentActivity) MusicRoomOpenClickListener.this.holder.getContext(), message.getMrId().longValue(), 0);
                FragmentNavigator.openBgmDetailFragment((FragmentActivity) MusicRoomOpenClickListener.this.holder.getContext(), MusicRoomOpenClickListener.this.featuredTrack.getBtId().longValue());
            }
        });
    }
}
