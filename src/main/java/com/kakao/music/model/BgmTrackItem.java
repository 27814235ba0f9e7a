package com.kakao.music.model;

import com.kakao.music.common.recycler.ListItem;
import com.kakao.music.common.recycler.RecyclerItemType;
import com.kakao.music.model.dto.BgmTrackDto;

/**
 * Row of the recycler list reporting BGM_TRACK_ITEM as its item type.
 */
public class BgmTrackItem implements ListItem {
    /**
     * Starts as an empty dto rather than null, but the setter accepts null, so the getter can
     * return null later.
     */
    public BgmTrackDto bgmTrackDto = new BgmTrackDto();

    public BgmTrackDto getBgmTrackDto() {
        return bgmTrackDto;
    }

    public void setBgmTrackDto(BgmTrackDto bgmTrackDto) {
        this.bgmTrackDto = bgmTrackDto;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.BGM_TRACK_ITEM;
    }
}
