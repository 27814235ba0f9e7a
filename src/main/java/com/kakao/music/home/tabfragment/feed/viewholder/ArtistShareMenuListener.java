/*
 * Handles a pick from the artist share menu by mapping the picked position to its label in the
 * array the menu showed, then running the matching share for the artist bound to the
 * StoreArtistFeedViewHolder. The KakaoTalk path fetches the artist's tracks, picks a thumbnail and
 * builds a link from the first track. Address copy fetches a link URL and puts it on the
 * clipboard. BAND, Facebook and KakaoStory go to the holder's requestArtistTracks with the label
 * and a channel name, and the remaining label goes to requestSharesheetInfo. Request errors here
 * go to the holder's showLoadFailure, and each share completed here logs a share event.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.share.ShareHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ArtistShareMenuListener implements SelectSlideDialogFragment.OnMenuClickListener {

    public final StoreArtistFeedViewHolder holder;
    /**
     * Must be the array the menu was built from, because onClick indexes it with the picked
     * position.
     */
    public final String shareItems[];

    public ArtistShareMenuListener(StoreArtistFeedViewHolder holder, String shareItems[]) {
        this.holder = holder;
        this.shareItems = shareItems;
    }

    @Override
    public void onClick(int which) {

        // An out-of-range position throws, and a label matching no case leaves the switch with no
        // action.
        final String menu = shareItems[which];
        switch (menu) {
            // 카카오톡에 공유하기
            case "카카오톡에 공유":
                // No progress dialog wraps this request, and no check on cached data is made
                // before it.
                ApiClient.API().getArtistTrackList(holder.getData().getArtist().getArtistId(), 1, 1)
                        .enqueue(new ApiCallback<List<TrackDto>>() {

                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                StoreArtistFeedViewHolder.showLoadFailure(holder, errorMessage);
                            }

                            @Override
                            public void onSuccess(List<TrackDto> tracks) {
                                // A null or empty result shows a toast and stops, so neither the
                                // share nor the event below runs.
                                if (tracks == null || tracks.isEmpty()) {
                                    ToastUtils.showInBottom(holder.getContext(), "곡 정보가 없습니다.");
                                    return;
                                }

                                TrackSimpleDto simpleTrack = tracks.get(0);
                                String thumbnailUrl = holder.getData().getArtist().getImageUrl();
                                // TextUtils.isEmpty covers both null and an empty string. In
                                // either case the first track's album image stands in, so an
                                // artist with no image is shared with its first track's cover.
                                if (TextUtils.isEmpty(thumbnailUrl)) {
                                    thumbnailUrl = simpleTrack.getAlbum().getImageUrl();
                                }

                                // The artist name shown comes from the first track's artist list,
                                // not from the bound artist item.
                                ShareHelper.kakaoLinkV2StoreArtist(holder.getParentFragment().getActivity(),
                                        simpleTrack.getArtistNameListString(), tracks, thumbnailUrl, 0, 0, holder.getData().getArtist().getArtistId());

                                Map<String, Object> params = new HashMap<>();
                                params.put("유입", holder.getCurrentPageName());
                                params.put("채널", "카카오톡");
                                params.put("콘텐츠", "아티스트");
                                holder.addEvent("공유하기", params);
                            }
                        });
                break;

            // 더 많은 공유 방법
            case "더 많은 공유 방법":
                holder.requestSharesheetInfo();
                break;

            // 아티스트 주소 복사
            case "아티스트 주소 복사":
                ApiClient.API().getArtistLinkUrl(holder.getData().getArtist().getArtistId(), "")
                        .enqueue(new ApiCallback<ShortenUrlDto>() {
                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                StoreArtistFeedViewHolder.showLoadFailure(holder, errorMessage);
                            }

                            @Override
                            public void onSuccess(ShortenUrlDto shortenUrlDto) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("유입", holder.getCurrentPageName());
                                params.put("채널", "주소복사");
                                params.put("콘텐츠", "아티스트");
                                // Logged before the clipboard write and the confirmation toast.
                                holder.addEvent("공유하기", params);

                                ClipboardManager clipboard = (ClipboardManager) holder.getParentFragment().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("kakaomusic_url", shortenUrlDto.getUrl());
                                clipboard.setPrimaryClip(clip);
                                ToastUtils.showInBottom(holder.getContext(), "아티스트 주소를 복사했습니다.");
                            }
                        });
                break;

            // BAND에 공유하기
            case "BAND에 공유":
                // The menu label is passed along with the channel name, and the holder handles the
                // rest for these three channels.
                StoreArtistFeedViewHolder.requestArtistTracks(holder, menu, "Band");
                break;

            // Facebook에 공유하기
            case "Facebook에 공유":
                StoreArtistFeedViewHolder.requestArtistTracks(holder, menu, "Facebook");
                break;

            // 카카오스토리에 공유하기
            case "카카오스토리에 공유":
                StoreArtistFeedViewHolder.requestArtistTracks(holder, menu, "KakaoStory");
                break;
        }
    }
}
