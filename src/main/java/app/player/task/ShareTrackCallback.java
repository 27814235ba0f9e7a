/*
 * Completes a track share once a shortened URL arrives. It builds a message from the user's
 * nickname and a fixed sentence and sends the URL and message to the channel named by shareTarget.
 * It then records a share event on the fragment. Errors are ignored, so a failed shortening shares
 * nothing and records no event.
 */
package app.player.task;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.model.dto.StatDataDto;
import com.kakao.music.player.PlayerFragment;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.share.ShareHelper;
import com.kakao.music.http.api.retrofit.ApiCallback;
import app.navigation.SessionState;

import java.util.HashMap;

public final class ShareTrackCallback extends ApiCallback<ShortenUrlDto> {
    public final PlayerFragment fragment;
    public final StatDataDto statData;
    /**
     * Only a value equal to one of the three labels in the switch below triggers a share.
     */
    public final String shareTarget;

    public ShareTrackCallback(PlayerFragment playerFragment, StatDataDto statDataDto, String shareTarget) {
        this.fragment = playerFragment;
        this.statData = statDataDto;
        this.shareTarget = shareTarget;
    }

    @Override // com.kakao.music.http.api.retrofit.ApiCallback
    public final void onError(ErrorMessage errorMessage) {
    }

    @Override // com.kakao.music.http.api.retrofit.ApiCallback
    public final void onSuccess(ShortenUrlDto shortenUrlDto) {
        StatDataDto statDataDto = this.statData;
        String name = statDataDto.getTrackDto().getName();
        String artistNameListString = statDataDto.getTrackDto().getArtistNameListString();
        String imageUrl = statDataDto.getTrackDto().getAlbum().getImageUrl();
        StringBuilder messageBuilder = new StringBuilder();
        SessionState sessionState = SessionState.getInstance();
        messageBuilder.append(sessionState.getMyNickName());
        messageBuilder.append(" 님이 함께 듣고 싶어 하는 음악입니다.");
        String message = messageBuilder.toString();
        String url = shortenUrlDto.getUrl();
        // The event properties are the fragment's page name as the source, a fixed content type,
        // and the channel added by the switch.
        HashMap hashMap = new HashMap();
        PlayerFragment playerFragment = this.fragment;
        hashMap.put("유입", playerFragment.getPageName());
        hashMap.put("콘텐츠", "스토어개별곡");
        String target = this.shareTarget;
        switch (target) {
            case "BAND에 공유":
                ShareHelper.shareBand(playerFragment.getActivity(), message, url);
                hashMap.put("채널", "밴드");
                break;
            case "Facebook에 공유":
                ShareHelper.shareFacebook(playerFragment.getActivity(), message, url);
                hashMap.put("채널", "페이스북");
                break;
            // This channel also receives a title made of the track name, " by " and the artist
            // names, a fixed description, and the album image URL from getCdnImageUrl.
            case "카카오스토리에 공유":
                FragmentActivity activity = playerFragment.getActivity();
                StringBuilder titleBuilder = new StringBuilder();
                titleBuilder.append(name);
                titleBuilder.append(" by ");
                titleBuilder.append(artistNameListString);
                ShareHelper.shareKakaoStory(activity, titleBuilder.toString(), "카카오뮤직에서 음악을 공유하고 감상해보세요.", TextFormatUtils.getCdnImageUrl(imageUrl, "C500x500t", true), url, message);
                hashMap.put("채널", "카카오스토리");
                break;
            // An unmatched target shares nothing, but the event is still recorded, without a
            // channel entry.
            default:
                break;
        }
        playerFragment.addEvent("공유하기", hashMap);
    }
}
