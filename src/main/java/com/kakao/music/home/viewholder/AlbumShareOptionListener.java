/*
 * Handles a tap in the share menu for a store album shown by a StatViewHolder. The tapped label is
 * looked up in options and matched against fixed labels. Three labels go to
 * StatViewHolder.requestAlbumLinkUrl with a link-type string. One opens the holder's share sheet,
 * and one fetches a shortened album URL and copies it to the clipboard. One builds a message from
 * the holder's album detail and hands it to ShareHelper. The clipboard and direct-share branches
 * record a share event with the same three keys, and a label that matches no case does nothing.
 */
package com.kakao.music.home.viewholder;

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
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.share.ShareHelper;

import java.util.HashMap;
import java.util.List;

import app.navigation.SessionState;

public final class AlbumShareOptionListener implements SelectSlideDialogFragment.OnMenuClickListener {
    public final StatViewHolder viewHolder;
    /**
     * Must hold the same labels, in the same order, as the menu that reports the position, because
     * position indexes straight into this array; a position outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    public final String[] options;

    public AlbumShareOptionListener(StatViewHolder viewHolder, String[] options) {
        this.viewHolder = viewHolder;
        this.options = options;
    }

    @Override
    public void onClick(int position) {
        String item = options[position];
        final StatViewHolder holder = viewHolder;
        // Switching on a String throws NullPointerException if the chosen entry is null.
        switch (item) {
            case "\ub354 \ub9ce\uc740 \uacf5\uc720 \ubc29\ubc95":
                holder.requestSharesheetAlbumInfo();
                break;

            case "\uce74\uce74\uc624\uc2a4\ud1a0\ub9ac\uc5d0 \uacf5\uc720":
                // The matched label is passed along with the link-type string, so the rest of the
                // flow gets both the menu choice and the link kind.
                StatViewHolder.requestAlbumLinkUrl(holder, item, "KakaoStory");
                break;

            case "BAND\uc5d0 \uacf5\uc720":
                StatViewHolder.requestAlbumLinkUrl(holder, item, "Band");
                break;

            case "Facebook\uc5d0 \uacf5\uc720":
                StatViewHolder.requestAlbumLinkUrl(holder, item, "Facebook");
                break;

            case "\uc568\ubc94 \uc8fc\uc18c \ubcf5\uc0ac":
                // The shortened URL arrives asynchronously, and the clipboard is written only in
                // onSuccess, so nothing is copied when the request fails.
                ApiClient.API().getAlbumLinkUrl(holder.statData.getObjId(), "").enqueue(new ApiCallback<ShortenUrlDto>() {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        StatViewHolder.showLoadError(holder, errorMessage);
                    }

                    @Override
                    public void onSuccess(ShortenUrlDto object) {

                        HashMap<String, Object> event = new HashMap<>();
                        event.put("\uc720\uc785", holder.getCurrentPageName());
                        event.put("\ucc44\ub110", "\uc8fc\uc18c\ubcf5\uc0ac");
                        event.put("\ucf58\ud150\uce20", "\uc2a4\ud1a0\uc5b4 \uc568\ubc94");
                        holder.addEvent("\uacf5\uc720\ud558\uae30", event);

                        // The parent fragment's activity is dereferenced without a check, so this
                        // assumes the fragment is still attached when the response arrives.
                        ClipboardManager manager = (ClipboardManager) holder.getParentFragment().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData data = ClipData.newPlainText("kakaomusic_url", object.getUrl());
                        manager.setPrimaryClip(data);
                        ToastUtils.showInBottom(holder.getContext(), "\uc568\ubc94 \uc8fc\uc18c\ub97c \ubcf5\uc0ac\ud588\uc2b5\ub2c8\ub2e4.");
                    }
                });
                break;

            case "\uce74\uce74\uc624\ud1a1\uc5d0 \uacf5\uc720":
                // Needs album detail, a non-null track list and at least one track; otherwise it
                // shows a toast, and the break leaves the switch before anything is shared or
                // logged.
                if (holder.statData.getAlbumDetailDto() == null || holder.statData.getAlbumDetailDto().getTrackList() == null || holder.statData.getAlbumDetailDto().getTrackList().isEmpty()) {
                    ToastUtils.showInBottom(holder.getContext(), "\uace1\uc774 \uc5c6\ub294 \uc568\ubc94\uc740 \uacf5\uc720\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                    break;
                }
                List<TrackDto> trackList = holder.statData.getAlbumDetailDto().getTrackList();

                // For example, an album named "Blue" gives "Blue by " followed by whatever
                // getDisplayNameListString returns for its artist list.
                String desc = holder.statData.getAlbumDetailDto().getName() + " by " + TextFormatUtils.getDisplayNameListString(holder.statData.getAlbumDetailDto().getArtistList());

                String message;
                // A non-empty report is cut with cutString to a limit of 100; an empty or null
                // report falls back to a message built from the session's nickname.
                if (!TextUtils.isEmpty(holder.statData.getAlbumDetailDto().getReport())) {
                    message = TextFormatUtils.cutString(holder.statData.getAlbumDetailDto().getReport(), 100);
                } else {
                    message = SessionState.getInstance().getMyNickName() + " \ub2d8\uc774 \ud568\uaed8 \ub4e3\uace0 \uc2f6\uc5b4 \ud558\ub294 \uc568\ubc94\uc785\ub2c8\ub2e4.";
                }

                // The like count is unboxed with intValue(), so a null value throws
                // NullPointerException here, after the track-list guard has passed.
                int likeCount = holder.statData.getAlbumDetailDto().getLikeCount().intValue();
                int commentCount = holder.statData.getAlbumDetailDto().getCommentCount();

                ShareHelper.kakaoLinkV2StoreAlbum(holder.getParentFragment().getActivity(), holder.statData.getObjId(), trackList, desc, message, likeCount, commentCount);
                // The event is recorded right after the hand-off to ShareHelper and does not
                // depend on how the share turns out.
                HashMap<String, Object> event = new HashMap<>();
                event.put("\uc720\uc785", holder.getCurrentPageName());
                event.put("\ucc44\ub110", "\uce74\uce74\uc624\ud1a1");
                event.put("\ucf58\ud150\uce20", "\uc2a4\ud1a0\uc5b4 \uc568\ubc94");
                holder.addEvent("\uacf5\uc720\ud558\uae30", event);
                break;
        }
    }
}
