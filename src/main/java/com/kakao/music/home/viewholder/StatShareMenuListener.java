/*
 * Dispatches a choice from the artist share menu by the exact label at the chosen index. Three
 * share targets go through StatViewHolder.requestArtistTrackList with a channel name, and one
 * opens the system share sheet through the view holder. Two labels make their own requests here:
 * one copies a short artist link to the clipboard, and one builds a share through
 * ShareHelper.kakaoLinkV2StoreArtist from the artist's first track. Both log a share event only
 * after their request succeeds, and both report failures through StatViewHolder.showLoadError.
 */
package com.kakao.music.home.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.kakao.music.artist.ArtistFragment;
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

public final class StatShareMenuListener implements SelectSlideDialogFragment.OnMenuClickListener {
    public final StatViewHolder viewHolder;
    public final String[] menuItems;

    public StatShareMenuListener(StatViewHolder viewHolder, String[] menuItems) {
        this.viewHolder = viewHolder;
        this.menuItems = menuItems;
    }

    @Override
    public void onClick(int which) {
        String menuItem = menuItems[which];

        StatViewHolder viewHolder1 = viewHolder;

        // A switch on strings compares with equals, so an unlisted label does nothing, and a null
        // label throws NullPointerException.
        switch (menuItem) {
            case "더 많은 공유 방법":
                viewHolder1.requestSharesheetArtistInfo();
                break;
            case "BAND에 공유":
                StatViewHolder.requestArtistTrackList(viewHolder1, menuItem, "Band");
                break;
            case "아티스트 주소 복사":
                // The link is requested for the artist's object id from the holder's statData;
                // only the returned url is used.
                ApiClient.API().getArtistLinkUrl(viewHolder.statData.getObjId(), "").enqueue(new ApiCallback<ShortenUrlDto>() {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        StatViewHolder.showLoadError(viewHolder, errorMessage);
                    }

                    @Override
                    public void onSuccess(ShortenUrlDto artistUrlDto) {
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("유입", viewHolder.getCurrentPageName());
                        param.put("채널", "주소복사");
                        param.put("콘텐츠", "아티스트");
                        viewHolder.addEvent("공유하기", param);


                        // The clipboard service is looked up through the parent fragment's
                        // activity when the response arrives, not when the menu was tapped.
                        ClipboardManager clipboard = (ClipboardManager) viewHolder.getParentFragment().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        // The clip holds just the shortened url under a fixed label; the toast
                        // below confirms the copy.
                        ClipData clip = ClipData.newPlainText("kakaomusic_url", artistUrlDto.getUrl());
                        clipboard.setPrimaryClip(clip);

                        ToastUtils.showInBottom(viewHolder.getContext(), "아티스트 주소를 복사했습니다.");
                    }
                });
                break;
            case "Facebook에 공유":
                StatViewHolder.requestArtistTrackList(viewHolder1, menuItem, "Facebook");
                break;
            case "카카오스토리에 공유":
                StatViewHolder.requestArtistTrackList(viewHolder1, menuItem, "KakaoStory");
                break;
            case "카카오톡에 공유":
                // Requests the artist's tracks with the numeric arguments 1 and 1. The first
                // returned track supplies the artist names and the fallback image.
                ApiClient.API().getArtistTrackList(viewHolder.statData.getObjId(), 1, 1).enqueue(new ApiCallback<List<TrackDto>>() {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        StatViewHolder.showLoadError(viewHolder, errorMessage);
                    }

                    @Override
                    public void onSuccess(List<TrackDto> tracks) {
                        // A null or empty list stops here with a toast, so tracks.get(0) below
                        // always has an element.
                        if (tracks == null || tracks.isEmpty()) {
                            ToastUtils.showInBottom(viewHolder.getContext(), "곡 정보가 없습니다.");
                            return;
                        }

                        TrackSimpleDto track = tracks.get(0);

                        // The stat row's own image is preferred. The first track's album image is
                        // used only when that is null or empty.
                        String imageUrl = viewHolder.statData.getImageUrl();
                        if (TextUtils.isEmpty(imageUrl)) {
                            imageUrl = track.getAlbum().getImageUrl();
                        }

                        // Stays 0 unless the parent fragment is an ArtistFragment, whose current
                        // commentCount field is read at response time.
                        int commentCount = 0;
                        // 코멘트 실시간 반영.
                        if (viewHolder.getParentFragment() != null && viewHolder.getParentFragment() instanceof ArtistFragment) {
                            commentCount = ((ArtistFragment) viewHolder.getParentFragment()).commentCount;
                        }
                        // Passes the whole track list together with the first track's artist
                        // names, plus the like count narrowed to int.
                        ShareHelper.kakaoLinkV2StoreArtist(viewHolder.getParentFragment().getActivity(),
                                track.getArtistNameListString(), tracks, imageUrl,
                                (int) viewHolder.statData.getLikeCount(), commentCount,
                                viewHolder.statData.getObjId());

                        // The share event is logged after the share call, and only on this success
                        // path.
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("유입", viewHolder.getCurrentPageName());
                        param.put("채널", "카카오톡");
                        param.put("콘텐츠", "아티스트");
                        viewHolder.addEvent("공유하기", param);
                    }
                });
                break;
        }
    }
}
