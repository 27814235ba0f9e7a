/*
 * Handles a tap in the share menu for a single store track shown by a StatViewHolder, matching
 * options[position] against fixed labels. Three labels go to StatViewHolder.requestTrackLinkUrl
 * with a link-type string. One opens the holder's track share sheet, and one fetches a shortened
 * track URL and copies it to the clipboard. One passes the holder's whole statData to
 * ShareHelper.kakaoLinkV2StoreTrack. The clipboard and direct-share branches record a share event
 * with keys for source page, channel and content, and a label that matches no case does nothing.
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

public final class TrackShareOptionListener implements SelectSlideDialogFragment.OnMenuClickListener {
    public final StatViewHolder viewHolder;
    /**
     * Must list the menu's labels in the order shown, because position indexes straight into it;
     * an out-of-range position throws ArrayIndexOutOfBoundsException.
     */
    public final String[] options;

    public TrackShareOptionListener(StatViewHolder viewHolder, String[] options) {
        this.viewHolder = viewHolder;
        this.options = options;
    }

    @Override
    public void onClick(int position) {
        String item = options[position];
        final StatViewHolder holder = viewHolder;
        // A null entry at the chosen position throws NullPointerException in this String switch.
        switch (item) {
            case "\ub354 \ub9ce\uc740 \uacf5\uc720 \ubc29\ubc95":
                holder.requestSharesheetTrackInfo();
                break;

            case "\uce74\uce74\uc624\uc2a4\ud1a0\ub9ac\uc5d0 \uacf5\uc720":
                // The matched label goes along with the link-type string, so the next step knows
                // both the menu choice and the link kind.
                StatViewHolder.requestTrackLinkUrl(holder, item, "KakaoStory");
                break;

            case "BAND\uc5d0 \uacf5\uc720":
                StatViewHolder.requestTrackLinkUrl(holder, item, "Band");
                break;

            case "Facebook\uc5d0 \uacf5\uc720":
                StatViewHolder.requestTrackLinkUrl(holder, item, "Facebook");
                break;

            case "\uace1 \uc8fc\uc18c \ubcf5\uc0ac":
                // The URL is fetched asynchronously, and the event and the clipboard write happen
                // only in onSuccess; a failure goes to showLoadError instead.
                ApiClient.API().getTrackLinkUrl(holder.statData.getObjId(), "").enqueue(new ApiCallback<ShortenUrlDto>() {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        StatViewHolder.showLoadError(holder, errorMessage);
                    }

                    @Override
                    public void onSuccess(ShortenUrlDto object) {

                        HashMap<String, Object> event = new HashMap<>();
                        event.put("\uc720\uc785", holder.getCurrentPageName());
                        event.put("\ucc44\ub110", "\uc8fc\uc18c\ubcf5\uc0ac");
                        event.put("\ucf58\ud150\uce20", "\uc2a4\ud1a0\uc5b4\uac1c\ubcc4\uace1");
                        holder.addEvent("\uacf5\uc720\ud558\uae30", event);

                        // Assumes the parent fragment is still attached when the response arrives,
                        // since its activity is used without a check.
                        ClipboardManager manager = (ClipboardManager) holder.getParentFragment().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData data = ClipData.newPlainText("kakaomusic_url", object.getUrl());
                        manager.setPrimaryClip(data);
                        ToastUtils.showInBottom(holder.getContext(), "\uace1 \uc8fc\uc18c\ub97c \ubcf5\uc0ac\ud588\uc2b5\ub2c8\ub2e4.");
                    }
                });
                break;

            case "\uce74\uce74\uc624\ud1a1\uc5d0 \uacf5\uc720":
                // The only check is that statData carries a track; any other field is left to
                // ShareHelper, which gets the whole statData.
                if (holder.statData.getTrackDto() == null) {
                    ToastUtils.showInBottom(holder.getContext(), "\uace1 \uc815\ubcf4\uac00 \uc5c6\uc5b4\uc11c \uacf5\uc720\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                    break;
                }

                ShareHelper.kakaoLinkV2StoreTrack(holder.getParentFragment().getActivity(), holder.statData);
                // The event is recorded right after the hand-off to ShareHelper, whatever the
                // outcome of the share.
                HashMap<String, Object> event = new HashMap<>();
                event.put("\uc720\uc785", holder.getCurrentPageName());
                event.put("\ucc44\ub110", "\uce74\uce74\uc624\ud1a1");
                event.put("\ucf58\ud150\uce20", "\uc2a4\ud1a0\uc5b4\uac1c\ubcc4\uace1");
                holder.addEvent("\uacf5\uc720\ud558\uae30", event);
                break;
        }
    }
}
