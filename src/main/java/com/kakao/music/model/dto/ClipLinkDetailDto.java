/*
 * Holds the data of the video detail page as read-only values: every field is private and only
 * getters are shown, so nothing in this class changes an instance once it is built. The track
 * list, play list and channel list are nested DTOs that are handed out as stored.
 */
package com.kakao.music.model.dto;

import com.kakao.music.model.dto.kakaotv.ChannelDto;
import com.kakao.music.model.dto.kakaotv.PlayListDto;

import java.util.List;

/**
 * The video detail page: the clip, its channel, related tracks, its play list and the channel's
 * other videos.
 */
public class ClipLinkDetailDto extends AbstractDto {
    private long clipLinkId;
    private String title;
    private String channelName;
    private String thumbnailUrl;
    private String linkUrl;
    /**
     * playCount, length and trackCount are boxed Long with no default, so their getters can return
     * null; unboxing one into a long would throw NullPointerException.
     */
    private Long playCount;
    private String updateTime;
    private Long length;
    private Long trackCount;
    private List<TrackDto> trackList;
    private PlayListDto playList;
    private List<ChannelDto> channelList;

    public List<ChannelDto> getChannelList() {
        return channelList;
    }

    public String getChannelName() {
        return channelName;
    }

    public long getClipLinkId() {
        return clipLinkId;
    }

    public Long getLength() {
        return length;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public Long getPlayCount() {
        return playCount;
    }

    public PlayListDto getPlayList() {
        return playList;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public Long getTrackCount() {
        return trackCount;
    }

    public List<TrackDto> getTrackList() {
        return trackList;
    }

    public String getUpdateTime() {
        return updateTime;
    }

}
