/*
 * Represents one channel notice: a numeric id and channel id, a title and description, and four
 * time values kept as raw strings. The constructor copies each field from a JSON helper, and all
 * fields stay mutable through setters. CONVERTER lets JSON list parsing build one instance per
 * element.
 */
package com.kakao.tv.player.models.impression;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

@SuppressWarnings("unused")
public class ChannelNoticeList {
    /**
     * Ids are int, read with optInt, unlike Channel, whose id is a Long.
     */
    public int id;
    public int channelId;
    public String title;
    public String description;
    /**
     * Start, end, create and update times are stored exactly as the server string. Nothing here
     * parses or compares them, so any ordering or formatting is left to the caller.
     */
    public String startTime;
    public String endTime;
    public String createTime;
    public String updateTime;

    /**
     * Each JSON key matches its field name, so a renamed server key has to be changed only in this
     * constructor.
     */
    public ChannelNoticeList(JSONObjectHelper helper) {
        this.id = helper.optInt("id");
        this.channelId = helper.optInt("channelId");
        this.title = helper.optString("title");
        this.description = helper.optString("description");
        this.startTime = helper.optString("startTime");
        this.endTime = helper.optString("endTime");
        this.createTime = helper.optString("createTime");
        this.updateTime = helper.optString("updateTime");
    }

    public int getChannelId() {
        return channelId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public static JSONObjectHelper.BodyJSONObjectConverter<ChannelNoticeList> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<ChannelNoticeList>() {
        @Override
        public ChannelNoticeList convert(JSONObjectHelper jsonObjectHelper) throws JSONObjectHelperException {
            return new ChannelNoticeList(jsonObjectHelper);
        }
    };
}
