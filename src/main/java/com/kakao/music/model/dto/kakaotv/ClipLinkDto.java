/*
 * Read-only clip data shown as one row. getRecyclerItemType always reports
 * MUSIC_STORE_VIDEO_DETAIL_PLAY_LIST_ITEM, including for clips held in a ChannelDto's clip list.
 */
package com.kakao.music.model.dto.kakaotv;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import com.kakao.music.model.dto.AbstractDto;

/**
 * One video clip of a play list or channel.
 */
public class ClipLinkDto extends AbstractDto implements RecyclerItemTypeProvider {
    private long clipLinkId;
    private String title;
    private String thumbnailUrl;
    /**
     * Boxed, so an unknown play count is null rather than 0; check for null before formatting it.
     */
    private Long playCount;
    /**
     * Kept as the raw string; nothing here parses it.
     */
    private String updateTime;

    public long getClipLinkId() {
        return clipLinkId;
    }

    public Long getPlayCount() {
        return playCount;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MUSIC_STORE_VIDEO_DETAIL_PLAY_LIST_ITEM;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

}
