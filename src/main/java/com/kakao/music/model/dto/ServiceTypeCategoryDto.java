/*
 * Groups a list of simple playlist DTOs under one category identified by bstcId, with a name, an
 * order value, a country and a genre type string. It only stores values.
 */
package com.kakao.music.model.dto;

import java.util.List;

public class ServiceTypeCategoryDto extends AbstractDto {
    private Long bstcId;
    private String bstcName;
    /**
     * A Long, so an absent order is null rather than 0; unboxing it while null throws a
     * NullPointerException, so sorting code must handle null first.
     */
    private Long bstcOrder;
    private String country;
    private String genreType;
    /**
     * Stored by reference and null until set.
     */
    private List<PlayListSimpleDto> playLists;

    public Long getBstcId() {
        return bstcId;
    }

    public String getBstcName() {
        return bstcName;
    }

    public Long getBstcOrder() {
        return bstcOrder;
    }

    public String getCountry() {
        return country;
    }

    public String getGenreType() {
        return genreType;
    }

    public List<PlayListSimpleDto> getPlayLists() {
        return playLists;
    }

    public void setBstcId(Long bstcId) {
        this.bstcId = bstcId;
    }

    public void setBstcName(String bstcName) {
        this.bstcName = bstcName;
    }

    public void setBstcOrder(Long bstcOrder) {
        this.bstcOrder = bstcOrder;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setGenreType(String genreType) {
        this.genreType = genreType;
    }

    public void setPlayLists(List<PlayListSimpleDto> playLists) {
        this.playLists = playLists;
    }
}
