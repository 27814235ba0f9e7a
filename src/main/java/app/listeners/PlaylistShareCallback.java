/*
 * Completes a playlist share once the short-URL request returns. Errors go to
 * StatViewHolder.showLoadError. On success, if the holder has a track, it builds a description, a
 * title and an image URL from the holder's playlist data. It then calls the ShareHelper method for
 * the chosen channel label with the short URL, and records a share event with the source page,
 * content type and channel.
 */
package app.listeners;

import android.text.TextUtils;

import com.kakao.music.home.viewholder.StatViewHolder;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.share.ShareHelper;

import app.navigation.SessionState;
import app.util.ConcatHelpers;

import java.util.HashMap;

public final class PlaylistShareCallback extends ApiCallback<ShortenUrlDto> {
    private final StatViewHolder holder;
    private final String shareChannel;

    public PlaylistShareCallback(StatViewHolder holder, String shareChannel) {
        this.holder = holder;
        this.shareChannel = shareChannel;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        StatViewHolder.showLoadError(this.holder, errorMessage);
    }

    @Override
    public void onSuccess(ShortenUrlDto shortenUrlDto) {
        // With no bound track nothing is shared or logged, since the shared image comes from that
        // track's album.
        if(this.holder.track != null) {
            String listName = this.holder.statData.getPlayListDetailDto().getTitle();
            String desc;
            // An empty or null description is replaced by a generated sentence around the playlist
            // title. Otherwise the stored description is cut to 100 characters by cutString.
            if(TextUtils.isEmpty(this.holder.statData.getPlayListDetailDto().getDescription())) {
                desc = ConcatHelpers.concatThree("카카오뮤직에서 ", listName, "을 감상해보세요.");
            } else {
                desc = TextFormatUtils.cutString(this.holder.statData.getPlayListDetailDto().getDescription(), 100);
            }

            String imageUrl = this.holder.track.getAlbum().getImageUrl();
            // The title is built from the session's own nickname, not from the playlist owner.
            String title = SessionState.getInstance().getMyNickName() + " 님이 함께 듣고 싶어 하는 플레이리스트입니다.";
            String shareUrl = shortenUrlDto.getUrl();
            HashMap<String, Object> params = new HashMap<>();
            params.put("유입", this.holder.getCurrentPageName());
            params.put("콘텐츠", "플레이리스트");
            // The channel is matched by its exact display label. Any other label shares nothing
            // but still logs the event, just without a channel entry.
            switch(this.shareChannel) {
            case "BAND에 공유":
                ShareHelper.shareBand(this.holder.getParentFragment().getActivity(), title, shareUrl);
                params.put("채널", "밴드");
                break;
            case "Facebook에 공유":
                ShareHelper.shareFacebook(this.holder.getParentFragment().getActivity(), title, shareUrl);
                params.put("채널", "페이스북");
                break;
            case "카카오스토리에 공유":
                // Only this channel receives the list name, the description and a CDN image URL
                // built with the "C500x500t" option; the other two receive only the title and the
                // URL.
                ShareHelper.shareKakaoStory(this.holder.getParentFragment().getActivity(), listName, desc, TextFormatUtils.getCdnImageUrl(imageUrl, "C500x500t", true), shareUrl, title);
                params.put("채널", "카카오스토리");
                break;
            default:
                break;
            }

            this.holder.addEvent("공유하기", params);
        }
    }
}
