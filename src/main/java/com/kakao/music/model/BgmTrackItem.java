/*
 * Wraps one BGM track DTO so it can be shown as a recycler row of type BGM_TRACK_ITEM; the DTO
 * starts as an empty instance, so the getter returns non-null until the setter is given null.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.BgmTrackDto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class BgmTrackItem implements RecyclerItemTypeProvider {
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
