/*
 * Receives a shortened link for a track share and posts it through ShareHelper.shareKakaoStory,
 * together with the title and artist, a CDN image URL and a default message. It then logs a share
 * event through the holder. SongMenuListener creates it for the story share entry, and errors are
 * ignored.
 */
package com.kakao.music.home;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.share.ShareHelper;
import app.navigation.SessionState;
import text2.StringUtils;

import java.util.HashMap;

public final class ShareUrlCallback extends ApiCallback<ShortenUrlDto>
{
    public final SongMenuListener songMenuListener;
    private final BgmTrackDto bgmTrack;

    public ShareUrlCallback(SongMenuListener songMenuListener)
    {
        this.songMenuListener = songMenuListener;
        // The holder's data is read once at construction and kept in bgmTrack for onSuccess.
        this.bgmTrack = (BgmTrackDto) songMenuListener.viewHolder.getData();
    }

    @Override
    public void onSuccess(final ShortenUrlDto response)
    {
        // Title, artist and image come from the holder's data as it was when the menu was tapped.
        String trackTitle = bgmTrack.getTrack().getName();
        String trackArtistName = bgmTrack.getTrack().getAlbum().getArtistNameListString();
        String imgUrl = bgmTrack.getTrack().getAlbum().getImageUrl();
        // The default message starts with the user's own nickname from SessionState.
        String defaultMsg = SessionState.getInstance().getMyNickName() + " 님이 함께 듣고 싶어 하는 음악입니다.";
        String shareUrl = response.getUrl();

        ShareHelper.shareKakaoStory(
                songMenuListener.viewHolder.getParentFragment().getActivity(),
                StringUtils.concat(trackTitle, " by ", trackArtistName),
                "카카오뮤직에서 음악을 공유하고 감상해보세요.",
                TextFormatUtils.getCdnImageUrl(imgUrl, "C500x500t", true),
                shareUrl,
                defaultMsg);

        // The event records the current page name and the share channel.
        HashMap<String, Object> map = new HashMap<>();
        map.put("유입", songMenuListener.viewHolder.getCurrentPageName());
        map.put("채널", "카카오스토리");

        songMenuListener.viewHolder.addEvent("공유하기", map);
    }

    /**
     * A failed request does nothing: no toast and no event.
     */
    @Override
    public void onError(final ErrorMessage errorMessage)
    {
    }
}
