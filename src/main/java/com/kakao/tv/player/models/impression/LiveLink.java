/*
 * Models a live link: its own id, channel id and display title, plus nested Channel and Live
 * objects parsed through their converters. The ids and title have setters, but the channel and
 * live references are final and fixed at construction.
 */
package com.kakao.tv.player.models.impression;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelper.BodyJSONObjectConverter;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

public class LiveLink {

    public static final BodyJSONObjectConverter<LiveLink> CONVERTER = new BodyJSONObjectConverter<LiveLink>() {
        @Override
        public LiveLink convert(JSONObjectHelper helper) throws JSONObjectHelperException {
            return new LiveLink(helper);
        }
    };

    /**
     * The id and channelId are plain ints set by the constructor and changeable later through the
     * setters.
     */
    public int id;
    public int channelId;
    /**
     * Final and possibly null; LiveLinkResult reads the thumbnail and viewer count from here.
     */
    public final Live live;
    public String displayTitle;
    public final Channel channel;

    public LiveLink(JSONObjectHelper helper) throws JSONObjectHelperException {
        this.id = helper.optInt("id");
        this.channelId = helper.optInt("channelId");
        this.displayTitle = helper.optString("displayTitle");
        // Channel and live are each null when their key is absent, so every caller walking this
        // tree checks both.
        this.channel = helper.optConverted("channel", Channel.CONVERTER, null);
        this.live = helper.optConverted("live", Live.CONVERTER, null);
    }

    public Channel getChannel() {
        return channel;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public int getId() {
        return id;
    }

    public Live getLive() {
        return live;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public void setId(int id) {
        this.id = id;
    }
}
