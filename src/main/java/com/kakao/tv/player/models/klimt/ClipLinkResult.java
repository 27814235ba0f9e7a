/*
 * Parses a clip link response into raw playback data, impression data and playing info, and
 * exposes them through the BaseVideo view. The impression data is read from the same top-level
 * JSON object as the rest, not from a nested key. The title and thumbnail come from the clip link
 * inside the impression data, while the video URL comes from the raw data's video location. Each
 * getter walks that tree with null checks and falls back to null, and toClipMetaData gathers the
 * same values into a ClipMetaData for display.
 */
package com.kakao.tv.player.models.klimt;

import android.text.TextUtils;

import com.kakao.tv.player.models.impression.ClipImpressionData;
import com.kakao.tv.player.models.metadata.ClipMetaData;
import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

public class ClipLinkResult implements BaseVideo {
    /**
     * False unless the response sets "canAutoPlayAtFeed" to true, since false is the explicit
     * fallback.
     */
    public final boolean canAutoPlayAtFeed;
    public final ClipRawData clipRawData;
    public final ClipImpressionData impressionData;
    /**
     * Not final: setPlayingInfo can replace it after parsing, and it is null when the response has
     * no "playingInfo".
     */
    public PlayingInfo playingInfo;

    public ClipLinkResult(JSONObjectHelper helper) throws JSONObjectHelperException {
        canAutoPlayAtFeed = helper.optBoolean("canAutoPlayAtFeed", false);
        clipRawData = helper.optConverted("raw", ClipRawData.CONVERTER, null);
        // ClipImpressionData reads from this same top-level helper, so the clip link and its
        // fields sit beside "raw" in the response.
        impressionData = new ClipImpressionData(helper);
        playingInfo = helper.optConverted("playingInfo", PlayingInfo.CONVERTER, null);
    }

    /**
     * Returns 0 when no clip link was parsed, so 0 here means that no id is known.
     */
    public int getClipLinkId() {
        if (impressionData != null && impressionData.getClipLink() != null) {
            return impressionData.getClipLink().getId();
        }
        return 0;
    }

    public ClipRawData getClipRawData() {
        return clipRawData;
    }

    public ClipImpressionData getImpressionData() {
        return impressionData;
    }

    @Override
    public PlayingInfo getPlayingInfo() {
        return playingInfo;
    }

    /**
     * Returns null, never an empty string, when the clip link or clip is missing or its URL is
     * empty.
     */
    @Override
    public String getThumbnailUrl() {
        String thumbNailUrl = null;
        if (impressionData != null && impressionData.getClipLink() != null && impressionData.getClipLink().getClip() != null) {
            String url = impressionData.getClipLink().getClip().getThumbnailUrl();
            if (!TextUtils.isEmpty(url)) {
                thumbNailUrl = url;
            }
        }

        return thumbNailUrl;
    }

    /**
     * Uses the clip link's display title and returns null when that title is missing or empty.
     */
    @Override
    public String getTitle() {
        String title = null;
        if (impressionData != null && impressionData.getClipLink() != null) {
            String clipTitle = impressionData.getClipLink().getDisplayTitle();
            if (!TextUtils.isEmpty(clipTitle)) {
                title = clipTitle;
            }
        }
        return title;
    }

    /**
     * Takes the stream URL from the raw data's video location and returns null when any step is
     * missing or the URL is empty.
     */
    @Override
    public String getVideoUrl() {
        String url = null;
        if (clipRawData != null && clipRawData.getVideoLocation() != null) {
            String videoUrl = clipRawData.getVideoLocation().getUrl();
            if (!TextUtils.isEmpty(videoUrl)) {
                url = videoUrl;
            }
        }
        return url;
    }

    /**
     * @return true if this clip can be auto played on feed.
     */
    public boolean isCanAutoPlayAtFeed() {
        return canAutoPlayAtFeed;
    }

    @Override
    public void setPlayingInfo(PlayingInfo playingInfo) {
        this.playingInfo = playingInfo;
    }

    /**
     * Missing values become 0 for counts and ids and "" for channel name and create time, but the
     * title can still be null because getTitle returns null; for example a response with a clip
     * link but no clip gives playCount 0 and the link's channelId.
     */
    public ClipMetaData toClipMetaData() {
        return ClipMetaData.builder()
                .title(getTitle())
                .playCount((impressionData != null && impressionData.getClipLink() != null && impressionData.getClipLink().getClip() != null) ? impressionData.getClipLink().getClip().getPlayCount() : 0)
                .channelName((impressionData != null && impressionData.getClipLink() != null && impressionData.getClipLink().getChannel() != null) ? impressionData.getClipLink().getChannel().getName() : "")
                .channelId(impressionData != null && impressionData.getClipLink() != null ? impressionData.getClipLink().getChannelId() : 0)
                .createTime((impressionData != null && impressionData.getClipLink() != null && impressionData.getClipLink().getClip() != null) ? impressionData.getClipLink().getClip().getCreateTime() : "")
                .commentCount((impressionData != null && impressionData.getClipLink() != null && impressionData.getClipLink().getClip() != null) ? impressionData.getClipLink().getClip().getCommentCount() : 0)
                .clipId(impressionData != null && impressionData.getClipLink() != null && impressionData.getClipLink().getClip() != null ?
                        impressionData.getClipLink().getClip().getId() : 0)
                .clipLinkId(getClipLinkId())
                .build();
    }
}
