/*
 * Handles a pick from the album share menu by turning the picked position back into its label in
 * the array the menu showed, then running the matching share for the album bound to the
 * StoreAlbumFeedViewHolder. The KakaoTalk path first checks the holder's cached track list, then
 * fetches the album's tracks under a progress dialog and builds the link from the fetched list.
 * Address copy fetches a link URL and puts it on the clipboard. BAND, Facebook and KakaoStory go
 * to the holder's requestAlbumLinkUrl with a channel name, and the remaining label goes to
 * requestSharesheetAlbumInfo. Each share completed here logs a share event with page, channel and
 * content.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.dialog.ProgressDialogFragment;
import app.navigation.SessionState;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.share.ShareHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AlbumShareMenuListener implements SelectSlideDialogFragment.OnMenuClickListener {

    public final StoreAlbumFeedViewHolder holder;
    /**
     * Must be the same array the menu was built from, since onClick turns the picked position back
     * into a label by indexing it.
     */
    public final String shareItems[];

    public AlbumShareMenuListener(StoreAlbumFeedViewHolder holder, String shareItems[]) {
        this.holder = holder;
        this.shareItems = shareItems;
    }

    @Override
    public void onClick(int which) {

        // A position outside the array throws ArrayIndexOutOfBoundsException, and a label matching
        // no case below leaves the switch without doing anything.
        final String menu = shareItems[which];
        switch (menu) {
            // 카카오톡에 공유하기
            case "카카오톡에 공유":
                // Checks the holder's cached track list before any network call, so an album bound
                // with no tracks only gets a toast.
                if (holder.getData().getTrackList() == null || holder.getData().getTrackList().isEmpty()) {
                    ToastUtils.showInBottom(holder.getContext(), "곡이 없는 앨범은 공유할 수 없습니다.");
                } else {
                    // The dialog shown here is hidden in both onError and onSuccess, so every way
                    // out of the request closes it.
                    ProgressDialogFragment.getInstance().show(holder.getParentFragment().getActivity().getSupportFragmentManager());
                    ApiClient.API().getAlbumTracks(holder.getData().getAlbum().getAlbumId())
                            .enqueue(new ApiCallback<List<TrackDto>>() {
                                @Override
                                public void onError(ErrorMessage errorMessage) {
                                    ProgressDialogFragment.getInstance().hide();
                                    StoreAlbumFeedViewHolder.showLoadError(holder, errorMessage);
                                }

                                @Override
                                public void onSuccess(List<TrackDto> tracks) {
                                    ProgressDialogFragment.getInstance().hide();

                                    // The fetched list is checked again. A null or empty result
                                    // closes the dialog and shares nothing, with no toast.
                                    if (tracks != null && !tracks.isEmpty()) {
                                        String albumTitle = holder.getData().getAlbum().getName() + " by " + holder.getData().getAlbum().getArtistNameListString();
                                        String description = SessionState.getInstance().getMyNickName() + " 님이 함께 듣고 싶어 하는 앨범입니다.";
                                        // The link carries the freshly fetched tracks rather than
                                        // the holder's cached list, along with the built title and
                                        // the nickname-based description.
                                        ShareHelper.kakaoLinkV2StoreAlbum(holder.getParentFragment().getActivity(), holder.getData().getAlbum().getAlbumId(), tracks, albumTitle, description, 0, 0);

                                        Map<String, Object> params = new HashMap<>();
                                        params.put("유입", holder.getCurrentPageName());
                                        params.put("채널", "카카오톡");
                                        params.put("콘텐츠", "스토어 앨범");
                                        // Logged only after the share call, so a failed fetch or
                                        // an empty result records no event.
                                        holder.addEvent("공유하기", params);
                                    }
                                }
                            });
                }
                break;

            // 더 많은 공유 방법
            case "더 많은 공유 방법":
                holder.requestSharesheetAlbumInfo();
                break;

            // 앨범 주소 복사
            case "앨범 주소 복사":
                // Unlike the channel shares delegated below, this asks for the link with an empty
                // second argument.
                ApiClient.API().getAlbumLinkUrl(holder.getData().getAlbum().getAlbumId(), "")
                        .enqueue(new ApiCallback<ShortenUrlDto>() {
                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                StoreAlbumFeedViewHolder.showLoadError(holder, errorMessage);
                            }

                            @Override
                            public void onSuccess(ShortenUrlDto shortenUrlDto) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("유입", holder.getCurrentPageName());
                                params.put("채널", "주소복사");
                                params.put("콘텐츠", "스토어 앨범");
                                // The event is recorded ahead of the clipboard write and the
                                // confirmation toast.
                                holder.addEvent("공유하기", params);

                                ClipboardManager clipboard = (ClipboardManager) holder.getParentFragment().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("kakaomusic_url", shortenUrlDto.getUrl());
                                clipboard.setPrimaryClip(clip);
                                ToastUtils.showInBottom(holder.getContext(), "앨범 주소를 복사했습니다.");
                            }
                        });
                break;

            // BAND에 공유하기
            case "BAND에 공유":
                // These three channels are delegated to the holder with the menu label and a
                // channel name.
                StoreAlbumFeedViewHolder.requestAlbumLinkUrl(holder, menu, "Band");
                break;

            // Facebook에 공유하기
            case "Facebook에 공유":
                StoreAlbumFeedViewHolder.requestAlbumLinkUrl(holder, menu, "Facebook");
                break;

            // 카카오스토리에 공유하기
            case "카카오스토리에 공유":
                StoreAlbumFeedViewHolder.requestAlbumLinkUrl(holder, menu, "KakaoStory");
                break;
        }
    }
}
