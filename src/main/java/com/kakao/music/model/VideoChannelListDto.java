package com.kakao.music.model;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import com.kakao.music.model.dto.AbstractDto;

import java.util.List;

/**
 * A video channel of the store with its clips; its first clip stands for it in the list.
 */
public class VideoChannelListDto extends AbstractDto implements RecyclerItemTypeProvider {
    private String channelName;
    private List<VideoClipLinkDto> clipLinkList;

    public String getChannelName() {
        return channelName;
    }

    public List<VideoClipLinkDto> getClipLinkList() {
        return clipLinkList;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MUSIC_STORE_VIDEO_CLIPLINK_ITEM;
    }

}
