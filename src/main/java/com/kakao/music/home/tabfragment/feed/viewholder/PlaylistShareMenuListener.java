/*
 * Turns a click in the playlist share dialog into a share action, picked by the label at the
 * clicked position and using the playlist detail fetched before the dialog opened. The KakaoTalk
 * case shares directly. "More" opens the holder's share sheet. Copying requests a shortened URL
 * and puts it on the clipboard. KakaoStory, Facebook and BAND go through a static helper on the
 * view holder. The KakaoTalk and copy cases log a share event with page, channel and content type.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.model.dto.PlayListDetailDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.share.ShareHelper;

import java.util.HashMap;

public final class PlaylistShareMenuListener implements SelectSlideDialogFragment.OnMenuClickListener {
    public final StorePlaylistFeedViewHolder holder;
    public final PlayListDetailDto playListDetailDto;
    /**
     * Must be the exact array given to the dialog, because onClick indexes it with the dialog's
     * position.
     */
    public final String[] items;

    public PlaylistShareMenuListener(final StorePlaylistFeedViewHolder holder, final PlayListDetailDto playListDetailDto, final String[] items) {
        this.holder = holder;
        this.playListDetailDto = playListDetailDto;
        this.items = items;
    }

    @Override
    public void onClick(final int position) {
        PlayListDetailDto dto = playListDetailDto;
        // The first track is read before the switch. It is null when the detail has an empty
        // track list.
        TrackDto trackDto = dto.getTrackList().isEmpty() ? null : dto.getTrackList().get(0);
        // A position outside the array throws ArrayIndexOutOfBoundsException before any share
        // happens.
        String clickedItem = items[position];
        // Matching is on the displayed text, so each case must equal a label from ShareMenuItems
        // exactly; any other label falls to default and does nothing.
        switch (clickedItem) {
            case "카카오톡에 공유": {
                // A playlist with no tracks is not shared to KakaoTalk and logs no event; the
                // track itself is only a guard here and is not passed on.
                if(trackDto != null) {
                    ShareHelper.kakaoLinkV2ThemeGenre(holder.getParentFragment().getActivity(), dto, holder.getData().getPlId());
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("유입", holder.getCurrentPageName());
                    properties.put("채널", "카카오톡");
                    properties.put("콘텐츠", "플레이리스트");
                    holder.addEvent("공유하기", properties);
                }

                break;
            }
            case "더 많은 공유 방법":
                holder.requestSharesheetPlaylistInfo();
                break;
            case "플레이리스트 주소 복사":
                // The short URL is requested with an empty second argument; the event is logged
                // only once the URL arrives, before it is copied.
                ApiClient.API().playlistShortenUrl(holder.getData().getPlId(), "").enqueue(new ApiCallback<ShortenUrlDto>() {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        StorePlaylistFeedViewHolder.showLoadFailure(holder, errorMessage);
                    }

                    @Override
                    public void onSuccess(ShortenUrlDto urlDto) {
                        HashMap<String, Object> properties = new HashMap<>();
                        properties.put("유입", holder.getCurrentPageName());
                        properties.put("채널", "주소복사");
                        properties.put("콘텐츠", "플레이리스트");
                        holder.addEvent("공유하기", properties);

                        ClipboardManager cm = (ClipboardManager) holder.getParentFragment().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        // The clip is plain text labelled "kakaomusic_url", holding the URL
                        // returned by the server.
                        cm.setPrimaryClip(ClipData.newPlainText("kakaomusic_url", urlDto.getUrl()));
                        ToastUtils.showInBottom(holder.getContext(), "플레이리스트 주소를 복사했습니다.");
                    }
                });
                break;
            case "카카오스토리에 공유":
                // These three cases differ only in the channel name; trackDto is passed as read
                // above and may be null for an empty playlist.
                StorePlaylistFeedViewHolder.requestPlaylistShortUrl(holder, trackDto, clickedItem, "KakaoStory", dto.getTitle(), dto.getDescription());
                break;
            case "Facebook에 공유":
                StorePlaylistFeedViewHolder.requestPlaylistShortUrl(holder, trackDto, clickedItem, "Facebook", dto.getTitle(), dto.getDescription());
                break;
            case "BAND에 공유":
                StorePlaylistFeedViewHolder.requestPlaylistShortUrl(holder, trackDto, clickedItem, "Band", dto.getTitle(), dto.getDescription());
                break;
            default:
                break;
        }
    }
}
