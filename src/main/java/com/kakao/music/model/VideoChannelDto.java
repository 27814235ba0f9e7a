/*
 * Carries a list of video channel list entries and reports itself to a recycler as
 * MUSIC_STORE_VIDEO_CHANNEL_LIST, so the whole list counts as one item.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.AbstractDto;

import java.util.List;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class VideoChannelDto extends AbstractDto implements RecyclerItemTypeProvider {
    /**
     * Package-private and null until the setter runs; the getter returns this same list.
     */
    List<VideoChannelListDto> videoChannelListDtoList;

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MUSIC_STORE_VIDEO_CHANNEL_LIST;
    }

    public List<VideoChannelListDto> getVideoChannelListDtoList() {
        return videoChannelListDtoList;
    }

    public void setVideoChannelListDtoList(List<VideoChannelListDto> videoChannelListDtoList) {
        this.videoChannelListDtoList = videoChannelListDtoList;
    }
}
