/*
 * Carries one video play list of a channel, with its id, name, clip count and clip links, and
 * reports itself to the recycler list as a video detail play list row.
 */
package com.kakao.music.model.dto.kakaotv;

import com.kakao.music.model.dto.AbstractDto;

import java.util.ArrayList;
import java.util.List;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class PlayListDto extends AbstractDto implements RecyclerItemTypeProvider {
    private Long channelId;             // 채널고유ID
    /**
     * Arrives as its own value; nothing here keeps it equal to the size of clipLinkList.
     */
    private Integer clipLinkCount;  // 재생목록에 포함된 음악 개수
    /**
     * Starts as an empty list, so getClipLinkList returns non-null unless setClipLinkList is given
     * null.
     */
    private List<ClipLinkDto> clipLinkList = new ArrayList<>();   // 음악 목록
    private Long playListId;
    private String playListName;             // 재생목록 이름

    public Long getChannelId() {
        return channelId;
    }

    public Integer getClipLinkCount() {
        return clipLinkCount;
    }

    public List<ClipLinkDto> getClipLinkList() {
        return clipLinkList;
    }

    public Long getPlayListId() {
        return playListId;
    }

    public String getPlayListName() {
        return playListName;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public void setClipLinkCount(Integer clipLinkCount) {
        this.clipLinkCount = clipLinkCount;
    }

    public void setClipLinkList(List<ClipLinkDto> clipLinkList) {
        this.clipLinkList = clipLinkList;
    }

    public void setPlayListId(Long playListId) {
        this.playListId = playListId;
    }

    public void setPlayListName(String playListName) {
        this.playListName = playListName;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        // The row type is fixed and does not depend on any field.
        return RecyclerItemType.MUSIC_STORE_VIDEO_DETAIL_PLAY_LIST;
    }
}
