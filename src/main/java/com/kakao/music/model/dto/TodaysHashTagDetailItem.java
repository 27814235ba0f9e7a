/*
 * A list of TodaysHashTagDetailDto, by extending AdContentArrayList, that also carries a selected
 * id and an ad. It always reports TODAYS_HASH_TAG_DETAIL as its row type, so the whole list is
 * drawn as one row.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

/**
 * Today's hashtags with their stories, the chosen one (selectHtcId) and the ad shown with them.
 */
public class TodaysHashTagDetailItem extends AdContentArrayList<TodaysHashTagDetailDto> implements RecyclerItemTypeProvider {
    /**
     * Primitive, so it reads 0 until setSelectHtcId is called.
     */
    private long selectHtcId;
    /**
     * Filled after construction through setAdContentDto, and null until then.
     */
    private AdContentDto adContentDto;

    public AdContentDto getAdContentDto() {
        return adContentDto;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.TODAYS_HASH_TAG_DETAIL;
    }

    public long getSelectHtcId() {
        return selectHtcId;
    }

    public void setAdContentDto(AdContentDto adContentDto) {
        this.adContentDto = adContentDto;
    }

    public void setSelectHtcId(long selectHtcId) {
        this.selectHtcId = selectHtcId;
    }

}
