/*
 * Runs the later steps of an artist share to BAND, KakaoStory or Facebook. Once the artist's
 * tracks arrive, it asks for the artist's link URL with the given link source, then shares to the
 * channel named by shareChannel and logs a share event. The artist item is read from the holder
 * once, at construction, so the link request and the share use that item even if the holder is
 * later bound to another one. Failures from both requests go to showLoadFailure.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import app.navigation.SessionState;
import app.util.ConcatHelpers;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ArtistFeedItem;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.share.ShareHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ArtistShareTrackCallback extends ApiCallback<List<TrackDto>> {

    public final StoreArtistFeedViewHolder holder;
    public final String linkSource;
    public final String shareChannel;
    private final ArtistFeedItem item;

    public ArtistShareTrackCallback(StoreArtistFeedViewHolder holder, String linkSource, String shareChannel) {
        this.holder = holder;
        this.linkSource = linkSource;
        this.shareChannel = shareChannel;
        this.item = holder.getData();
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        StoreArtistFeedViewHolder.showLoadFailure(holder, errorMessage);
    }

    @Override
    public void onSuccess(List<TrackDto> tracks) {
        // A null or empty track list stops the chain before the link request.
        if (tracks == null || tracks.isEmpty()) {
            ToastUtils.showInBottom(holder.getContext(), "곡 정보가 없습니다.");
            return;
        }

        ApiClient.API().getArtistLinkUrl(item.getArtist().getArtistId(), linkSource)
                .enqueue(new ApiCallback<ShortenUrlDto>() {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        StoreArtistFeedViewHolder.showLoadFailure(holder, errorMessage);
                    }

                    @Override
                    public void onSuccess(ShortenUrlDto shortenUrlDto) {
                        // Only the first track's artist list names the artist, and the empty check
                        // above guarantees that index 0 exists.
                        String artistName = tracks.get(0).getArtistNameListString();
                        String kakaoStoryDescription = ConcatHelpers.concatThree("카카오뮤직에서 ", artistName, "의 대표곡을 감상해보세요.");
                        String artistImageUrl = item.getArtist().getImageUrl();
                        String description = SessionState.getInstance().getMyNickName() + " 님이 함께 듣고 싶어 하는 아티스트의 음악입니다.";
                        String url = shortenUrlDto.getUrl();

                        Map<String, Object> params = new HashMap<>();
                        params.put("유입", holder.getCurrentPageName());
                        params.put("콘텐츠", "아티스트");

                        // shareChannel is matched against the menu labels, not the short channel
                        // names. A value matching no case shares nothing, and the event below is
                        // still sent, without a channel entry.
                        switch (shareChannel) {
                            case "BAND에 공유":
                                ShareHelper.shareBand(holder.getParentFragment().getActivity(), description, url);
                                params.put("채널", "밴드");
                                break;

                            case "카카오스토리에 공유":
                                ShareHelper.shareKakaoStory(holder.getParentFragment().getActivity(), artistName, kakaoStoryDescription,
                                        TextFormatUtils.getCdnImageUrl(artistImageUrl, "C500x500t", true), url, description);
                                params.put("채널", "카카오스토리");
                                break;

                            case "Facebook에 공유":
                                ShareHelper.shareFacebook(holder.getParentFragment().getActivity(), description, url);
                                params.put("채널", "페이스북");
                                break;
                        }

                        holder.addEvent("공유하기", params);
                    }
                });
    }
}
