/*
 * Holds one hashtag category (htcId, name, order and image URL) together with its list of hashtag
 * items, each a TodaysHashTagItemDto.
 */
package com.kakao.music.model.dto;

import java.util.List;

public class TodaysHashTagDetailDto extends AbstractDto {
    /**
     * Fields have package access, so code in this package can read or write them without the
     * accessors; the list is null until set.
     */
    List<TodaysHashTagItemDto> hashTagList;
    long htcId;
    String htcName;
    /**
     * The order is a primitive long and reads 0 when unset.
     */
    long htcOrder;
    String imageUrl;

    public List<TodaysHashTagItemDto> getHashTagList() {
        return this.hashTagList;
    }

    public long getHtcId() {
        return this.htcId;
    }

    public String getHtcName() {
        return this.htcName;
    }

    public long getHtcOrder() {
        return this.htcOrder;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setHashTagList(List<TodaysHashTagItemDto> hashTagList) {
        this.hashTagList = hashTagList;
    }

    public void setHtcId(long htcId) {
        this.htcId = htcId;
    }

    public void setHtcName(String htcName) {
        this.htcName = htcName;
    }

    public void setHtcOrder(long htcOrder) {
        this.htcOrder = htcOrder;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
