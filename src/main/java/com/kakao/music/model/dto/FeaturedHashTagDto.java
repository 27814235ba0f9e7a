/*
 * Holds the section title, its hashtags and an ad, and always reports the
 * MAIN_PICK_TODAYS_HASH_TAG row type.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

import java.util.List;

/**
 * Today's hashtags section of the pick screen, with the ad shown in it.
 */
public class FeaturedHashTagDto extends AbstractDto implements RecyclerItemTypeProvider {
    private String title;
    /**
     * hashTagList has no default, unlike the list fields in the other DTOs, so getHashTagList can
     * return null.
     */
    private List<String> hashTagList;
    /**
     * This is the only field with a setter, so the ad is attached separately from the rest of the
     * section.
     */
    private AdContentDto adContentDto;

    public AdContentDto getAdContentDto() {
        return adContentDto;
    }

    public List<String> getHashTagList() {
        return hashTagList;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MAIN_PICK_TODAYS_HASH_TAG;
    }

    public String getTitle() {
        return title;
    }

    public void setAdContentDto(AdContentDto adContentDto) {
        this.adContentDto = adContentDto;
    }

}
