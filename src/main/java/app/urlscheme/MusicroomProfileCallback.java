/*
 * Handles the profile answer for a room that a scheme link asked to follow. The profile's member
 * id is compared with the signed-in member's. For someone else's room a follow request is sent,
 * and both its success and its failure end in UrlSchemeHandler.openMusicRoomDelayed with the kept
 * mrId.
 */
package app.urlscheme;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MusicRoomProfileDto;

import app.image.ErrorToaster;
import app.navigation.FragmentNavigator;
import app.account.PreferenceStore;

/**
 * A scheme link asking to follow a room (favorite=Y or followYn=Y): the room's owner is followed,
 * then the room opens either way. The user's own room opens the own-room tab instead.
 */
public final class MusicroomProfileCallback extends ApiCallback<MusicRoomProfileDto> {
    public final FragmentActivity activity;
    public final long mrId;

    public MusicroomProfileCallback(FragmentActivity activity, long mrId) {
        this.activity = activity;
        this.mrId = mrId;
    }

    @Override
    public void onSuccess(MusicRoomProfileDto profile) {
        // equals is called on the stored member id with the profile's id as argument. A match
        // skips the follow entirely.
        if (PreferenceStore.getInstance().getMemberId().equals(profile.getMemberId())) {
            FragmentNavigator.openMyMusicRoomTab(activity);
            return;
        }
        ApiClient.API().followRecommend(profile.getMemberId()).enqueue(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                UrlSchemeHandler.openMusicRoomDelayed(activity, mrId);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ErrorToaster.onErrorFollow(errorMessage);
                // A failed follow is toasted, but the room still opens, so the link lands on the
                // room either way.
                UrlSchemeHandler.openMusicRoomDelayed(activity, mrId);
            }
        });
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // When the profile can't be fetched, nothing opens. The error only goes to
        // ErrorToaster.isAccessBlocked, and its return value is ignored.
        ErrorToaster.isAccessBlocked(errorMessage);
    }
}
