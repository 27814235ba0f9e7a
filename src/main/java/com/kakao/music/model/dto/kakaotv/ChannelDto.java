package com.kakao.music.model.dto.kakaotv;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import com.kakao.music.model.dto.AbstractDto;

import java.util.List;

/**
 * A video channel with its clips, as a row of the channel list under a video.
 */
public class ChannelDto extends AbstractDto implements RecyclerItemTypeProvider {
    private String channelName;
    private List<ClipLinkDto> clipLinkList;

    public String getChannelName() {
        return channelName;
    }

    public List<ClipLinkDto> getClipLinkList() {
        return clipLinkList;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MUSIC_STORE_VIDEO_DETAIL_CLIP_LINK_CHANNEL_LIST_ITEM;
    }

}
