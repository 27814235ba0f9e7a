/*
 * Carries a list of Long ids and a single belowTo id, both passed through unchanged.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

public class BtOrderChangeDto extends AbstractDto {

    private Long belowTo;
    /**
     * Starts as an empty list, so reading it before any set gives an empty list rather than null;
     * the getter returns this live list, not a copy.
     */
    private List<Long> btIdList = new ArrayList();

    public Long getBelowTo() {
        return belowTo;
    }

    public List<Long> getBtIdList() {
        return btIdList;
    }

    public void setBelowTo(Long belowTo) {
        this.belowTo = belowTo;
    }

    public void setBtIdList(List<Long> btIdList) {
        this.btIdList = btIdList;
    }
}
