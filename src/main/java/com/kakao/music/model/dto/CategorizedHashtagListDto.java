/*
 * Groups a list of HashTagDto under one entry identified by htcId, named by htcName and positioned
 * by htcOrder, all stored and returned as given.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

public class CategorizedHashtagListDto extends AbstractDto {

    /**
     * Starts as an empty list, so an entry with no tags iterates without error; setHashTagList may
     * still replace it with null.
     */
    private List<HashTagDto> hashTagList = new ArrayList();
    private Long htcId;
    private String htcName;
    /**
     * Boxed Integer, so an unset order is null and must be checked before sorting on it.
     */
    private Integer htcOrder;

    public List<HashTagDto> getHashTagList() {
        return hashTagList;
    }

    public Long getHtcId() {
        return htcId;
    }

    public String getHtcName() {
        return htcName;
    }

    public Integer getHtcOrder() {
        return htcOrder;
    }

    public void setHashTagList(List<HashTagDto> hashTagList) {
        this.hashTagList = hashTagList;
    }

    public void setHtcId(Long htcId) {
        this.htcId = htcId;
    }

    public void setHtcName(String htcName) {
        this.htcName = htcName;
    }

    public void setHtcOrder(Integer htcOrder) {
        this.htcOrder = htcOrder;
    }
}
