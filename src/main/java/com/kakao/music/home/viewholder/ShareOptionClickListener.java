/*
 * Receives the index of the picked menu row and looks up its label in options. Three labels go to
 * the holder's link request with a channel name, and one goes to the holder's share-sheet request.
 * KakaoTalk builds its share from the playlist data, and the copy option fetches a shortened
 * playlist URL and puts it on the clipboard.
 */
package com.kakao.music.home.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.share.ShareHelper;

import java.util.HashMap;

/**
 * Maps a tapped row of the playlist share menu to its action. Labels are compared exactly, and a
 * label matching no case does nothing.
 */
public final class ShareOptionClickListener implements SelectSlideDialogFragment.OnMenuClickListener {
    public final StatViewHolder viewHolder;
    public final String[] options;

    public ShareOptionClickListener(StatViewHolder viewHolder, String[] options) {
        this.viewHolder = viewHolder;
        this.options = options;
    }

    @Override
    public void onClick(int position) {
        // options is indexed directly by position, so it must hold the menu's labels in the menu's
        // order. An index outside it throws, and a null label throws in the string switch.
        String item = options[position];
        final StatViewHolder holder = viewHolder;
        switch (item) {
            case "더 많은 공유 방법":
                holder.requestSharesheetPlaylistInfo();
                break;
            case "카카오스토리에 공유":
                // Passes the label itself along with a fixed channel name; the three link-based
                // channels share this path.
                StatViewHolder.requestPlaylistLinkUrl(holder, item, "KakaoStory");
                break;
            case "BAND에 공유":
                StatViewHolder.requestPlaylistLinkUrl(holder, item, "Band");
                break;
            case "Facebook에 공유":
                StatViewHolder.requestPlaylistLinkUrl(holder, item, "Facebook");
                break;
            case "카카오톡에 공유":
                // KakaoTalk builds its share straight from the playlist detail and object id,
                // without a link request.
                ShareHelper.kakaoLinkV2ThemeGenre(holder.getParentFragment().getActivity(), holder.statData.getPlayListDetailDto(), holder.statData.getObjId());
                break;
            case "플레이리스트 주소 복사":
                ApiClient.API().playlistShortenUrl(holder.statData.getObjId(), "").enqueue(new ApiCallback<ShortenUrlDto>() {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        // On failure the holder's shared error display is used and nothing is
                        // copied.
                        StatViewHolder.showLoadError(holder, errorMessage);
                    }

                    @Override
                    public void onSuccess(ShortenUrlDto object) {
                        // The share event is logged only after the short URL arrives, with channel
                        // 주소복사 and content 플레이리스트.
                        HashMap<String, Object> event = new HashMap<>();
                        event.put("유입", holder.getCurrentPageName());
                        event.put("채널", "주소복사");
                        event.put("콘텐츠", "플레이리스트");
                        holder.addEvent("공유하기", event);

                        // This runs when the request returns, so the parent fragment must still
                        // have an activity at that point to reach the clipboard service.
                        ClipboardManager manager = (ClipboardManager) holder.getParentFragment().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        manager.setPrimaryClip(ClipData.newPlainText("kakaomusic_url", object.getUrl()));
                        ToastUtils.showInBottom(holder.getContext(), "플레이리스트 주소를 복사했습니다.");
                    }
                });
                break;
        }
    }
}
