/*
 * Turns a click in the track share dialog into a share action, picked by the label at the clicked
 * position and reading the track from the holder's data at click time. KakaoTalk builds a stat
 * object from the feed data and shares it directly. KakaoStory, BAND and Facebook go through a
 * static link helper on the view holder. Copying fetches a short track URL into the clipboard.
 * "More" opens the holder's share sheet. The KakaoTalk and copy cases log a share event tagged as
 * a store track.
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
import com.kakao.music.model.dto.StatDataDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.share.ShareHelper;

import java.util.HashMap;

public final class TrackShareMenuListener implements SelectSlideDialogFragment.OnMenuClickListener {
    public final StoreTrackFeedViewHolder holder;
    /**
     * Must be the same array shown in the dialog, since onClick indexes it with the dialog's
     * position.
     */
    public final String[] items;

    public TrackShareMenuListener(final StoreTrackFeedViewHolder holder, final String[] items) {
        this.holder = holder;
        this.items = items;
    }

    @Override
    public void onClick(final int position) {
        String clickedItem = items[position];
        // Matching is on the displayed label text; a label with no case reaches default and does
        // nothing.
        switch (clickedItem) {
            case "카카오톡에 공유":
                // Without a track the user gets a toast and nothing is shared or logged.
                if(holder.getData().getTrack() == null){
                    ToastUtils.showInBottom(holder.getContext(), "곡 정보가 없어서 공유할 수 없습니다.");
                } else{
                    // The stat object is filled from the feed data: like flag and track id, album
                    // image, zero like and comment counts, and object type 7.
                    StatDataDto statData = new StatDataDto();
                    statData.setLikeCount(0L);
                    statData.setLikeYn(holder.getData().getLikeYn());
                    statData.setObjId(holder.getData().getTrack().getTrackId());
                    statData.setImageUrl(holder.getData().getTrack().getAlbum().getImageUrl());
                    // The result of copyProperties is cast back to TrackDto before it is stored.
                    statData.setTrackDto((TrackDto) new TrackDto().copyProperties(holder.getData().getTrack()));
                    statData.setCommentCount(0L);
                    statData.setObjType(7);
                    ShareHelper.kakaoLinkV2StoreTrack(holder.getParentFragment().getActivity(), statData);
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("유입", holder.getCurrentPageName());
                    properties.put("채널", "카카오톡");
                    properties.put("콘텐츠", "스토어개별곡");
                    holder.addEvent("공유하기", properties);

                }
                break;
            case "카카오스토리에 공유":
                // Each of these three cases passes the clicked label and a channel name to the
                // view holder's static helper.
                StoreTrackFeedViewHolder.requestTrackLink(holder, clickedItem, "KakaoStory");
                break;
            case "BAND에 공유":
                StoreTrackFeedViewHolder.requestTrackLink(holder, clickedItem, "Band");
                break;
            case "Facebook에 공유":
                StoreTrackFeedViewHolder.requestTrackLink(holder, clickedItem, "Facebook");
                break;
            case "곡 주소 복사":
                // The link is requested with an empty second argument; the event is logged on
                // success, before the URL goes to the clipboard.
                ApiClient.API().getTrackLinkUrl(holder.getData().getTrack().getTrackId(), "").enqueue(new ApiCallback<ShortenUrlDto>() {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        StoreTrackFeedViewHolder.showLoadError(holder, errorMessage);
                    }

                    @Override
                    public void onSuccess(ShortenUrlDto urlDto) {
                        HashMap<String, Object> properties = new HashMap<>();
                        properties.put("유입", holder.getCurrentPageName());
                        properties.put("채널", "주소복사");
                        properties.put("콘텐츠", "스토어개별곡");
                        holder.addEvent("공유하기", properties);

                        ClipboardManager cm = (ClipboardManager) holder.getParentFragment().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        // The clip is plain text labelled "kakaomusic_url", holding the URL
                        // returned by the server.
                        cm.setPrimaryClip(ClipData.newPlainText("kakaomusic_url", urlDto.getUrl()));
                        ToastUtils.showInBottom(holder.getContext(), "곡 주소를 복사했습니다.");
                    }
                });
                break;
            case "더 많은 공유 방법":
                holder.requestSharesheetTrackInfo();
                break;
            default:
                break;
        }
    }
}
