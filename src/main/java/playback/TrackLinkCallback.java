/*
 * On success the callback builds share content from the statData track (name, artist names, album
 * image) and the user's nickname, and sends it through ShareHelper to the channel whose menu label
 * equals shareTarget. It then records a 공유하기 event on the fragment. On error it shows a bottom
 * toast carrying the error code.
 */
package playback;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.model.dto.StatDataDto;
import com.kakao.music.player.PlayerFragment;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.share.ShareHelper;

import java.util.HashMap;

import app.navigation.SessionState;
import text2.StringUtils;

/**
 * Finishes sharing the player's current song once its short URL arrives. shareTarget is the chosen
 * menu label.
 */
public final class TrackLinkCallback extends ApiCallback<ShortenUrlDto> {
    public final PlayerFragment fragment;
    public final StatDataDto statData;
    public final String shareTarget;

    public TrackLinkCallback(PlayerFragment fragment, StatDataDto statData, String shareTarget) {
        this.fragment = fragment;
        this.statData = statData;
        this.shareTarget = shareTarget;
    }

    @Override
    public void onSuccess(ShortenUrlDto shortenUrlDto) {
        String title = statData.getTrackDto().getName();
        String artistName = statData.getTrackDto().getArtistNameListString();
        String imageUrl = statData.getTrackDto().getAlbum().getImageUrl();
        // The same message, built from the nickname kept in SessionState, is passed to every
        // channel.
        String userMsg = SessionState.getInstance().getMyNickName() + " 님이 함께 듣고 싶어 하는 음악입니다.";
        String link = shortenUrlDto.getUrl();

        HashMap<String, Object> kakaoEventMap = new HashMap<String, Object>();
        // Only these three exact labels share anything. Any other label shares nothing and puts no
        // 채널 key, but the event below is still sent with only 유입 and 콘텐츠.
        switch (shareTarget) {
            case "카카오스토리에 공유":
                // Only KakaoStory gets a title in the form "name by artists", a fixed description
                // and the album image at the "C500x500t" CDN size; Facebook and BAND get just the
                // message and the link.
                ShareHelper.shareKakaoStory(fragment.getActivity(), StringUtils.concat(title, " by ", artistName), "카카오뮤직에서 음악을 공유하고 감상해보세요.",
                        TextFormatUtils.getCdnImageUrl(imageUrl, "C500x500t", true), link, userMsg);
                kakaoEventMap.put("채널", "카카오스토리");
                break;
            case "Facebook에 공유":
                ShareHelper.shareFacebook(fragment.getActivity(), userMsg, link);
                kakaoEventMap.put("채널", "페이스북");
                break;
            case "BAND에 공유":
                ShareHelper.shareBand(fragment.getActivity(), userMsg, link);
                kakaoEventMap.put("채널", "밴드");
                break;
        }
        // These two keys are added after the switch, so they are present whichever branch ran.
        kakaoEventMap.put("유입", fragment.getCurrentPageName());
        kakaoEventMap.put("콘텐츠", "플레이어");
        fragment.addEvent("공유하기", kakaoEventMap);
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // A null errorMessage prints the text "null" as the code; for example, code 500 shows "정보를
        // 불러올 수 없습니다.(500)".
        ToastUtils.showInBottom(fragment.getActivity(), String.format("정보를 불러올 수 없습니다.(%s)", errorMessage == null ? "null" : errorMessage.getCode()));
    }
}
