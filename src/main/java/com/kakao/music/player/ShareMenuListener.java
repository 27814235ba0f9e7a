/*
 * Handles a tap in the share menu dialog by reading the tapped label from items and matching it
 * against fixed label strings. Depending on the label, it calls ShareHelper directly, asks the
 * PlayerFragment to fetch a link for a named channel key, or requests a short track URL through
 * ApiClient and copies it to the clipboard. The fragment, label array and StatDataDto are set at
 * construction and read on every tap. position must be a valid index into items, and a label that
 * matches no case does nothing.
 */
package com.kakao.music.player;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.model.dto.StatDataDto;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.share.ShareHelper;

import java.util.HashMap;
import java.util.Map;

public final class ShareMenuListener implements SelectSlideDialogFragment.OnMenuClickListener {
    public final PlayerFragment fragment;
    public final String[] items;
    public final StatDataDto shareData;

    public ShareMenuListener(PlayerFragment fragment, String[] items, StatDataDto shareData) {
        this.fragment = fragment;
        this.items = items;
        this.shareData = shareData;
    }

    @Override
    public void onClick(int position) {
        // The switch works on the label text rather than the position, so the order of entries in
        // items does not matter. A null entry at position makes the String switch throw
        // NullPointerException.
        switch (this.items[position]) {
            case "카카오톡에 공유":
                // The direct share needs a track. If getTrackDto() is null, a toast is shown and
                // the method returns without logging anything. On success it logs a share event
                // with page, channel and content keys before breaking.
                if (this.shareData.getTrackDto() != null) {
                    ShareHelper.kakaoLinkV2StoreTrack(this.fragment.getActivity(), this.shareData);
                    Map<String, Object> autoEventParams = new HashMap<>();
                    autoEventParams.put("유입", this.fragment.getPageName());
                    autoEventParams.put("채널", "카카오톡");
                    autoEventParams.put("콘텐츠", "스토어개별곡");
                    this.fragment.addEvent("공유하기", autoEventParams);
                    break;
                }
                ToastUtils.showInBottom(this.fragment.getContext(), "곡 정보가 없어서 공유할 수 없습니다.");
                return;
            case "더 많은 공유 방법":
                this.fragment.requestSharesheetTrackInfo(this.shareData);
                break;
            case "카카오스토리에 공유":
                // All three social channels take the same path: PlayerFragment.requestTrackLinkUrl
                // receives the tapped label, a fixed channel key string and the share data, and
                // that method does the rest.
                PlayerFragment.requestTrackLinkUrl(ShareMenuListener.this.fragment, ShareMenuListener.this.items[position], "KakaoStory", ShareMenuListener.this.shareData);
                break;
            case "BAND에 공유":
                PlayerFragment.requestTrackLinkUrl(ShareMenuListener.this.fragment, ShareMenuListener.this.items[position], "Band", ShareMenuListener.this.shareData);
                break;
            case "Facebook에 공유":
                PlayerFragment.requestTrackLinkUrl(ShareMenuListener.this.fragment, ShareMenuListener.this.items[position], "Facebook", ShareMenuListener.this.shareData);
                break;
            case "곡 주소 복사":
                // Copying runs asynchronously for getObjId(). The event log, clipboard write and
                // toast all happen only inside onSuccess, and onError takes no action.
                ApiClient.API().getTrackLinkUrl(this.shareData.getObjId(), "").enqueue(new ApiCallback<ShortenUrlDto>() {
                    @Override
                    public void onSuccess(ShortenUrlDto shortenUrlDto) {
                        Map<String, Object> autoEventParams = new HashMap<>();
                        autoEventParams.put("유입", ShareMenuListener.this.fragment.getPageName());
                        autoEventParams.put("채널", "주소복사");
                        autoEventParams.put("콘텐츠", "스토어개별곡");
                        ShareMenuListener.this.fragment.addEvent("공유하기", autoEventParams);
                        ((ClipboardManager) ShareMenuListener.this.fragment.getActivity().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("kakaomusic_url", shortenUrlDto.getUrl()));
                        ToastUtils.showInBottom(ShareMenuListener.this.fragment.getContext(), "곡 주소를 복사했습니다.");
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                    }
                });
                break;
        }
    }
}
