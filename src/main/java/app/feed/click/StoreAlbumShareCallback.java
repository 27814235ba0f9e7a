/*
 * Finishes sharing an album feed card once a shortened URL arrives. It builds a summary from the
 * album's artist names and a content line from the signed-in user's nickname. It sends these with
 * the URL through the share helper that matches shareChannel. It then logs a share event with the
 * page name, the content type and the channel. On error it passes the message to the holder's
 * static showLoadError.
 */
package app.feed.click;

import app.navigation.SessionState;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.home.tabfragment.feed.viewholder.StoreAlbumFeedViewHolder;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.share.ShareHelper;

import text2.StringUtils;

import java.util.HashMap;

public final class StoreAlbumShareCallback extends ApiCallback<ShortenUrlDto> {
    public final StoreAlbumFeedViewHolder holder;
    public final String shareChannel;
    /**
     * The three album fields are read from the holder's data when this callback is built. The
     * share therefore uses that album even if the holder shows other data by the time the response
     * arrives.
     */
    private final String albumNameWithArtist;
    private final String artistNameOnly;
    private final String imageUrl;

    public StoreAlbumShareCallback(StoreAlbumFeedViewHolder holder, String shareChannel) {
        this.holder = holder;
        this.shareChannel = shareChannel;
        this.albumNameWithArtist = holder.getData().getAlbum().getName();
        this.artistNameOnly = holder.getData().getAlbum().getArtistNameListString();
        this.imageUrl = holder.getData().getAlbum().getImageUrl();
    }

    @Override
    public void onSuccess(ShortenUrlDto dto) {
        String summary = StringUtils.concatThree("\uce74\uce74\uc624\ubba4\uc9c1\uc5d0\uc11c ", artistNameOnly, "\uc758 \ub300\ud45c\uace1\uc744 \uac10\uc0c1\ud574\ubcf4\uc138\uc694.");
        String content = SessionState.getInstance().getMyNickName() + " \ub2d8\uc774 \ud568\uaed8 \ub4e3\uace0 \uc2f6\uc5b4 \ud558\ub294 \uc568\ubc94\uc785\ub2c8\ub2e4.";
        String url = dto.getUrl();
        HashMap<String, Object> eventParam = new HashMap<String, Object>();

        eventParam.put("\uc720\uc785", holder.getCurrentPageName());
        eventParam.put("\ucf58\ud150\uce20", "스토어 앨범");

        // Three channel labels are recognized. Any other label shares nothing and still records
        // the event, but without a channel entry.
        switch (shareChannel) {
            case "\uce74\uce74\uc624\uc2a4\ud1a0\ub9ac\uc5d0 \uacf5\uc720":
                // Only this channel sends a title, the summary and a 500x500 CDN image; the other
                // two send just the content and the url.
                ShareHelper.shareKakaoStory(holder.getParentFragment().getActivity(), StringUtils.joinThree(albumNameWithArtist, " by ", artistNameOnly), summary, TextFormatUtils.getCdnImageUrl(imageUrl, "C500x500t", true), url, content);
                eventParam.put("채널", "카카오스토리");
                break;
            case "BAND\uc5d0 \uacf5\uc720":
                ShareHelper.shareBand(holder.getParentFragment().getActivity(), content, url);
                eventParam.put("채널", "밴드");
                break;
            case "Facebook\uc5d0 \uacf5\uc720":
                ShareHelper.shareFacebook(holder.getParentFragment().getActivity(), content, url);
                eventParam.put("채널", "페이스북");
                break;
        }

        // Runs after the switch for every channel label, including unmatched ones.
        holder.addEvent("\uacf5\uc720\ud558\uae30", eventParam);
    }

    @Override
    public void onError(ErrorMessage message) {
        StoreAlbumFeedViewHolder.showLoadError(holder, message);
    }
}
