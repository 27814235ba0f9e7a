/*
 * Groups a list of simple playlist DTOs under one tag category, carrying ids, an order value, a
 * tag string and a theme. It has the same shape as the service type category DTO, with tag fields
 * in place of service fields.
 */
package com.kakao.music.model.dto;

import java.util.List;

public class TagCategoryDto extends AbstractDto {
    private Long btId;
    private Long btcId;
    /**
     * A Long wrapper that is null when absent, so unboxing it for sorting would throw a
     * NullPointerException.
     */
    private Long btcOrder;
    private String bugsTag;
    private List<PlayListSimpleDto> playLists;
    private String theme;

    public Long getBtId() {
        return btId;
    }

    public Long getBtcId() {
        return btcId;
    }

    public Long getBtcOrder() {
        return btcOrder;
    }

    public String getBugsTag() {
        return bugsTag;
    }

    public List<PlayListSimpleDto> getPlayLists() {
        return playLists;
    }

    public String getTheme() {
        return theme;
    }

    public void setBtId(Long btId) {
        this.btId = btId;
    }

    public void setBtcId(Long btcId) {
        this.btcId = btcId;
    }

    public void setBtcOrder(Long btcOrder) {
        this.btcOrder = btcOrder;
    }

    public void setBugsTag(String bugsTag) {
        this.bugsTag = bugsTag;
    }

    public void setPlayLists(List<PlayListSimpleDto> playLists) {
        this.playLists = playLists;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
