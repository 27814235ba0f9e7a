/*
 * Once the link request succeeds, shares a store track's shortened link to the channel named by
 * its menu label and logs a share event with the page name, content kind and channel. The holder
 * must already be bound to an item that has a track and an album when the callback is built. A
 * failed request is passed to the holder class's showLoadError.
 */
package app.feed.click;

import com.kakao.music.home.tabfragment.feed.viewholder.StoreTrackFeedViewHolder;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.share.ShareHelper;

import java.util.HashMap;

import app.navigation.SessionState;
import text2.StringUtils;

public final class StoreTrackShareCallback extends ApiCallback<ShortenUrlDto> {

    public final StoreTrackFeedViewHolder holder;
    public final String channel;
    private final String shareTrack;
    private final String shareArtist;
    private final String shareImageUrl;

    public StoreTrackShareCallback(StoreTrackFeedViewHolder holder, String channel) {
        this.holder = holder;
        this.channel = channel;
        // If the bound item has no track or album, these reads throw at construction, before any
        // request result arrives.
        this.shareTrack = holder.getData().getTrack().getName();
        this.shareArtist = holder.getData().getTrack().getAlbum().getArtistNameListString();
        this.shareImageUrl = holder.getData().getTrack().getAlbum().getImageUrl();
    }

    @Override
    public void onSuccess(ShortenUrlDto response) {

        // Track, artists and image were read from the holder when the request was made, not when
        // the response arrives.
        String shareTitle = SessionState.getInstance().getMyNickName() + " 님이 함께 듣고 싶어 하는 음악입니다.";
        String shortUrl = response.getUrl();

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("유입", holder.getCurrentPageName());
        params.put("콘텐츠", "스토어개별곡");
        // Labels are matched exactly; an unmatched label shares nothing but still logs the event
        // without a channel key.
        switch (channel) {
            case "카카오스토리에 공유":
                // Only the story channel uses the track name joined to its artists with " by ", a
                // fixed invitation sentence, and the album image with the C500x500t option.
                ShareHelper.shareKakaoStory(holder.getParentFragment().getActivity(),
                        StringUtils.joinWithSeparator(shareTrack, " by ", shareArtist),
                        "카카오뮤직에서 음악을 공유하고 감상해보세요.",
                        TextFormatUtils.getCdnImageUrl(shareImageUrl, "C500x500t", true),
                        shortUrl,
                        shareTitle);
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

    @Override
    public void onError(ErrorMessage errorMessage) {
        StoreTrackFeedViewHolder.showLoadError(holder, errorMessage);
    }
}
