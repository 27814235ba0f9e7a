/*
 * Groups a clip and a channel with a display title, ids, a creation time and feedback data, all
 * read from a JSON helper. The constructor parses three nested objects through the Channel, Clip
 * and FeedBackData converters, so one ClipLink construction builds a whole subtree. Any exception
 * thrown by those converters propagates out of the constructor.
 */
package com.kakao.tv.player.models.impression;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

@SuppressWarnings("unused")
public class ClipLink {
    public final int id;
    /**
     * Read separately from the nested channel object; nothing here checks that it equals
     * channel.getId().
     */
    public final int channelId;
    public final String displayTitle;
    public final Clip clip;
    public final Channel channel;
    public final FeedBackData feedBackData;
    public String createTime; // 전시 시간

    public ClipLink(JSONObjectHelper helper) throws JSONObjectHelperException {
        this.id = helper.optInt("id");
        this.channelId = helper.optInt("channelId");
        this.displayTitle = helper.optString("displayTitle");
        this.createTime = helper.optString("createTime");
        // Each nested object gets null as optConverted's fallback, so getChannel, getClip and
        // getFeedBackData should each be checked for null.
        this.channel = helper.optConverted("channel", Channel.CONVERTER, null);
        this.clip = helper.optConverted("clip", Clip.CONVERTER, null);
        this.feedBackData = helper.optConverted("feedBackData", FeedBackData.CONVERTER, null);
    }


    public Channel getChannel() {
        return channel;
    }

    public int getChannelId() {
        return channelId;
    }

    public Clip getClip() {
        return clip;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public FeedBackData getFeedBackData() {
        return feedBackData;
    }

    public int getId() {
        return id;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public static JSONObjectHelper.BodyJSONObjectConverter<ClipLink> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<ClipLink>() {
        @Override
        public ClipLink convert(JSONObjectHelper jsonObjectHelper) throws JSONObjectHelperException {
            return new ClipLink(jsonObjectHelper);
        }
    };
}
