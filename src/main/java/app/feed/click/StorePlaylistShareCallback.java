/*
 * Receives the shortened link for a playlist share, posts it to the channel named by the menu
 * label it was built with, then logs a share event. The share text is a default sentence around
 * the title when there is no description, and otherwise the description passed through cutString
 * with a limit of 100. A failed request goes to the holder class's showLoadFailure instead.
 */
package app.feed.click;

import android.text.TextUtils;

import com.kakao.music.home.tabfragment.feed.viewholder.StorePlaylistFeedViewHolder;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.share.ShareHelper;

import java.util.HashMap;

import app.navigation.SessionState;
import app.util.ConcatHelpers;

public final class StorePlaylistShareCallback extends ApiCallback<ShortenUrlDto> {

    public final StorePlaylistFeedViewHolder holder;
    public final TrackDto track;
    public final String title;
    public final String description;
    public final String channel;

    public StorePlaylistShareCallback(StorePlaylistFeedViewHolder holder, TrackDto track, String title,
                                      String description, String channel) {
        this.holder = holder;
        this.track = track;
        this.title = title;
        this.description = description;
        this.channel = channel;
    }

    @Override
    public void onSuccess(ShortenUrlDto response) {

        // With a null track nothing is shared or logged, even though the link request succeeded.
        if (track != null) {
            String shareText;
            // 설명이 없으면 기본 문구를 사용
            if (TextUtils.isEmpty(description)) {
                shareText = ConcatHelpers.concatThree("카카오뮤직에서 ", title, "을 감상해보세요.");
            } else {
                shareText = TextFormatUtils.cutString(description, 100);
            }

            // Only the story channel uses the album image, but it is read for every channel, so
            // the track's album must be non-null.
            String shareImageUrl = track.getAlbum().getImageUrl();
            String shareTitle = SessionState.getInstance().getMyNickName() + " 님이 함께 듣고 싶어 하는 플레이리스트입니다.";
            String shortUrl = response.getUrl();

            HashMap<String, Object> params = new HashMap<String, Object>();
            // Every logged event records the page name and the playlist content kind, and only a
            // matching case adds the channel key.
            params.put("유입", holder.getCurrentPageName());
            params.put("콘텐츠", "플레이리스트");
            // Labels are matched by exact text; an unknown label shares nothing but still logs the
            // event without a channel entry.
            switch (channel) {
                case "카카오스토리에 공유":
                    ShareHelper.shareKakaoStory(holder.getParentFragment().getActivity(),
                            title, shareText, TextFormatUtils.getCdnImageUrl(shareImageUrl, "C500x500t", true), shortUrl, shareTitle);
                    params.put("채널", "카카오스토리");
                    break;
                case "BAND에 공유":
                    ShareHelper.shareBand(holder.getParentFragment().getActivity(), shareTitle, shortUrl);
                    params.put("채널", "밴드");
                    break;
                case "Facebook에 공유":
                    ShareHelper.shareFacebook(holder.getParentFragment().getActivity(), shareTitle, shortUrl);
                    params.put("채널", "페이스북");
                    break;

            }

            holder.addEvent("공유하기", params);
        }
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        StorePlaylistFeedViewHolder.showLoadFailure(holder, errorMessage);
    }
}
