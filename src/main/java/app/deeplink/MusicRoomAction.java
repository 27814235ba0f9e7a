/*
 * Parses a music room deep link into member, room and track ids plus follow and play flags.
 * execute opens the room directly when mrId is positive, then, when memberId is positive, fetches
 * that member's profile to decide where to go. The profile callback sends the signed-in user to
 * their own room tab. Otherwise it follows the member first when followFlag is set, or records the
 * entry page and opens their room. Playback is started separately when playYn is Y.
 */
package app.deeplink;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.MusicApplication;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.MusicroomPlayer;

import app.account.PreferenceStore;
import app.image.ErrorToaster;
import app.navigation.FragmentNavigator;
import app.navigation.Logger2;
import app.navigation.SessionState;

public class MusicRoomAction extends UriAction {
    public final long memberId;
    public final long musicRoomId;
    public final long bgmId;
    public final boolean followFlag;
    public final boolean playFlag;

    public MusicRoomAction(Uri uri) {
        super(uri);
        memberId = getLongParam("memberId");
        musicRoomId = getLongParam("mrId");
        bgmId = getLongParam("btId");
        // Either followYn=Y or favorite=Y turns following on; any other value, or none, leaves it
        // false.
        followFlag = "Y".equals(uri.getQueryParameter("followYn")) || "Y".equals(uri.getQueryParameter("favorite"));
        playFlag = "Y".equals(uri.getQueryParameter("playYn"));
    }

    @Override
    public void execute() {
        if (musicRoomId > 0) {
            openMusicRoomLater(musicRoomId);
        }
        // Without a positive memberId the flow stops here, so a link carrying only mrId just opens
        // that room.
        if (memberId <= 0) return;
        ApiClient.API().getMemberProfile(memberId, "N").enqueue(new ApiCallback<MusicRoomProfileDto>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                // A profile error is only passed to ErrorToaster; no room is opened.
                ErrorToaster.isAccessBlocked(errorMessage);
            }

            @Override
            public void onSuccess(final MusicRoomProfileDto profile) {
                // When the profile belongs to the signed-in user, the own-room tab is opened
                // instead of navigating by mrId.
                if (PreferenceStore.getInstance().getMemberId().equals(profile.getMemberId())) {
                    // go to own musicroom
                    if (MusicApplication.getCurrentActivity() instanceof FragmentActivity) {
                        FragmentNavigator.openMyMusicRoomTab((FragmentActivity) MusicApplication.getCurrentActivity());
                    }
                } else if (followFlag) {
                    // The follow request runs before navigation; both callbacks open the room, so
                    // a failed follow still lands on it.
                    ApiClient.API().followRecommend(memberId).enqueue(new ApiCallback<Object>() {
                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            openMusicRoomLater(profile.getMrId());
                            Logger2.e(errorMessage.toString());
                            ErrorToaster.onErrorFollow(errorMessage);
                        }

                        @Override
                        public void onSuccess(Object followDto) {
                            openMusicRoomLater(profile.getMrId());
                            Logger2.e("onSuccess");
                        }
                    });
                } else {
                    // 유입페이지 설정
                    SessionState.getInstance().setLastEventPageOneTimeUse("스킴유입");
                    // The deep link is recorded as the entry page before the room opens.
                    openMusicRoomLater(profile.getMrId());
                }
                // Playback is independent of which branch above navigated, including the own-room
                // case. It needs a non-null mrId and passes bgmId as parsed, which is 0 when btId
                // is absent.
                if (playFlag && profile.getMrId() != null) {
                    MusicroomPlayer.playMusicroom((FragmentActivity) MusicApplication.getCurrentActivity(), profile.getMrId(), bgmId, 0L);
                }
            }
        });
    }
}
