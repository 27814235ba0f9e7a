/*
 * Parses a live link response into raw playback data, impression data and playing info behind the
 * BaseVideo view. The impression data is built from the same top-level object, and its live link
 * supplies the title, the thumbnail from the nested Live and the channel details. The stream URL
 * comes from the raw data's video location. Every getter null-checks each step of that chain and
 * falls back to null, and toLiveMetaData packs title, channel image, channel name and viewer count
 * into a LiveMetaData.
 */
package com.kakao.tv.player.models.klimt;

import android.text.TextUtils;

import com.kakao.tv.player.models.impression.LiveImpressionData;
import com.kakao.tv.player.models.metadata.LiveMetaData;
import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

public class LiveLinkResult implements BaseVideo {
    public final LiveRawData liveRawData;
    public final LiveImpressionData impressionData;
    /**
     * Not final, so setPlayingInfo can swap it after parsing; it is null when "playingInfo" is
     * absent.
     */
    public PlayingInfo playingInfo;

    public LiveLinkResult(JSONObjectHelper helper) throws JSONObjectHelperException {
        // Null when the response has no "raw" object, in which case getVideoUrl returns null.
        liveRawData = helper.optConverted("raw", LiveRawData.CONVERTER, null);
        // LiveImpressionData reads "liveLink", "uuid" and "tid" from this same top-level helper.
        impressionData = new LiveImpressionData(helper);
        playingInfo = helper.optConverted("playingInfo", PlayingInfo.CONVERTER, null);
    }

    public LiveImpressionData getImpressionData() {
        return impressionData;
    }

    /**
     * Returns 0 when no live link was parsed, so 0 stands for an unknown id.
     */
    public int getLiveLinkId() {
        if (impressionData != null &&
                impressionData.getLiveLink() != null) {
            return impressionData.getLiveLink().getId();
        }
        return 0;
    }

    public LiveRawData getLiveRawData() {
        return liveRawData;
    }

    @Override
    public PlayingInfo getPlayingInfo() {
        return playingInfo;
    }

    /**
     * Reads the nested Live's thumbnail URI and returns null when any step is missing or the value
     * is empty.
     */
    @Override
    public String getThumbnailUrl() {
        String thumbNailUrl = null;
        if (impressionData != null
                && impressionData.getLiveLink() != null
                && impressionData.getLiveLink().getLive() != null) {
            String url = impressionData.getLiveLink().getLive().getThumbnailUri();
            if (!TextUtils.isEmpty(url)) {
                thumbNailUrl = url;
            }
        }

        return thumbNailUrl;
    }

    @Override
    public String getTitle() {
        String title = null;
        // The display title comes from the live link, not from the nested Live's own title field.
        if (impressionData != null && impressionData.getLiveLink() != null) {
            String liveTitle = impressionData.getLiveLink().getDisplayTitle();
            if (!TextUtils.isEmpty(liveTitle)) {
                title = (liveTitle);
            }
        }

        return title;
    }

    /**
     * Returns null when there is no raw data, no video location or an empty URL.
     */
    @Override
    public String getVideoUrl() {
        String url = null;
        if (liveRawData != null && liveRawData.getVideoLocation() != null) {
            String videoUrl = liveRawData.getVideoLocation().getUrl();
            if (!TextUtils.isEmpty(videoUrl)) {
                url = (videoUrl);
            }
        }

        return url;
    }


    @Override
    public void setPlayingInfo(PlayingInfo playingInfo) {
        this.playingInfo = playingInfo;
    }


    /**
     * Unlike the clip version, every missing value here becomes null rather than 0 or ""; for
     * example a live link with a channel but no skin data gives channelImage null but still sets
     * channelName.
     */
    public LiveMetaData toLiveMetaData() {
        return LiveMetaData.builder()
                .title(getTitle())
                .channelImage(impressionData != null && impressionData.getLiveLink() != null
                        && impressionData.getLiveLink().getChannel() != null
                        && impressionData.getLiveLink().getChannel().getChannelSkinData() != null
                        ? impressionData.getLiveLink().getChannel().getChannelSkinData().getProfileImageUrl() : null)
                .channelName(impressionData != null && impressionData.getLiveLink() != null
                        && impressionData.getLiveLink().getChannel() != null
                        ? impressionData.getLiveLink().getChannel().getName() : null)
                .ccuCount(impressionData != null && impressionData.getLiveLink() != null
                        && impressionData.getLiveLink().getLive() != null
                        ? impressionData.getLiveLink().getLive().getCcuCount() : null)
                .build();
    }
}
