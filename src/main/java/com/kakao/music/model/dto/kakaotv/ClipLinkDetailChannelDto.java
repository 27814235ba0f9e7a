/*
 * One list row that wraps several ChannelDto entries. Each ChannelDto is itself a row of type
 * MUSIC_STORE_VIDEO_DETAIL_CLIP_LINK_CHANNEL_LIST_ITEM, while this wrapper reports
 * MUSIC_STORE_VIDEO_DETAIL_CLIP_LINK_CHANNEL_LIST.
 */
package com.kakao.music.model.dto.kakaotv;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

import java.util.List;

/**
 * The other channels shown under a video, as one row.
 */
public class ClipLinkDetailChannelDto implements RecyclerItemTypeProvider {
    private List<ChannelDto> channelList;

    public List<ChannelDto> getChannelList() {
        return channelList;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MUSIC_STORE_VIDEO_DETAIL_CLIP_LINK_CHANNEL_LIST;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getChannelList.
     */
    public void setChannelList(List<ChannelDto> channelList) {
        this.channelList = channelList;
    }

}
