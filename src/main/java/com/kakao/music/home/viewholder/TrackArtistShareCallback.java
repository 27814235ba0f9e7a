/*
 * Second step of sharing an artist from a StatViewHolder. It receives the artist's track list and
 * then requests a shortened artist link with linkType. With both in hand it builds the
 * description, title and thumbnail and calls the ShareHelper method chosen by shareTarget. An
 * error at either request goes to StatViewHolder.showLoadError. A null or empty track list stops
 * with a toast before the link request. A share event is recorded after the target switch.
 */
package com.kakao.music.home.viewholder;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.share.ShareHelper;

import java.util.HashMap;
import java.util.List;

import app.navigation.SessionState;
import app.util.ConcatHelpers;

public final class TrackArtistShareCallback extends ApiCallback<List<TrackDto>> {
    public final StatViewHolder holder;
    /**
     * Sent unchanged as the link-type argument of getArtistLinkUrl.
     */
    public final String linkType;
    /**
     * Must equal one of the three labels matched in onSuccess below, or no share method is called.
     */
    public final String shareTarget;

    public TrackArtistShareCallback(StatViewHolder holder, String linkType, String shareTarget) {
        this.holder = holder;
        this.linkType = linkType;
        this.shareTarget = shareTarget;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        StatViewHolder.showLoadError(holder, errorMessage);
    }

    @Override
    public void onSuccess(final List<TrackDto> tracks) {
        // Stops before the link request, because the share text is built from the first track.
        if (tracks == null || tracks.isEmpty()) {
            ToastUtils.showInBottom(holder.getContext(), "\uace1 \uc815\ubcf4\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.");
            return;
        }

        ApiClient.API().getArtistLinkUrl(holder.statData.getObjId(), linkType).enqueue(new ApiCallback<ShortenUrlDto>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                StatViewHolder.showLoadError(holder, errorMessage);
            }

            @Override
            public void onSuccess(ShortenUrlDto object) {
                // The artist name of the first track stands for the whole artist; tracks is final
                // so this inner callback can read it.
                String artistName = tracks.get(0).getArtistNameListString();
                String desc = ConcatHelpers.concat("\uce74\uce74\uc624\ubba4\uc9c1\uc5d0\uc11c ", artistName, "\uc758 \ub300\ud45c\uace1\uc744 \uac10\uc0c1\ud574\ubcf4\uc138\uc694.");
                String thumbnail = holder.statData.getImageUrl();
                // The title is built from the session nickname; two of the targets send only this
                // title and the URL.
                String title = SessionState.getInstance().getMyNickName() + " \ub2d8\uc774 \ud568\uaed8 \ub4e3\uace0 \uc2f6\uc5b4 \ud558\ub294 \uc544\ud2f0\uc2a4\ud2b8\uc758 \uc74c\uc545\uc785\ub2c8\ub2e4.";
                String url = object.getUrl();

                HashMap<String, Object> event = new HashMap<>();
                event.put("\uc720\uc785", holder.getCurrentPageName());
                event.put("\ucf58\ud150\uce20", "\uc544\ud2f0\uc2a4\ud2b8");

                // If shareTarget matches no case, nothing is shared, but the event below is still
                // recorded, without a channel key.
                switch (shareTarget) {
                    case "\uce74\uce74\uc624\uc2a4\ud1a0\ub9ac\uc5d0 \uacf5\uc720":
                        // Only this target also gets the artist name, the description and the
                        // thumbnail, passed through getCdnImageUrl with a size spec.
                        ShareHelper.shareKakaoStory(holder.getParentFragment().getActivity(), artistName, desc, TextFormatUtils.getCdnImageUrl(thumbnail, "C500x500t", true), url, title);
                        event.put("\ucc44\ub110", "\uce74\uce74\uc624\uc2a4\ud1a0\ub9ac");
                        break;

                    case "BAND\uc5d0 \uacf5\uc720":
                        ShareHelper.shareBand(holder.getParentFragment().getActivity(), title, url);
                        event.put("\ucc44\ub110", "\ubc34\ub4dc");
                        break;

                    case "Facebook\uc5d0 \uacf5\uc720":
                        ShareHelper.shareFacebook(holder.getParentFragment().getActivity(), title, url);
                        event.put("\ucc44\ub110", "\ud398\uc774\uc2a4\ubd81");
                        break;
                }
                holder.addEvent("\uacf5\uc720\ud558\uae30", event);
            }
        });
    }
}
