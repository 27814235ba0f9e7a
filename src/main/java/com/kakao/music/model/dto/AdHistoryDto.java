/*
 * Keeps a rolling history of at most ten ad views in a list that the caller must first supply
 * through setAdHistoryDataList.
 */
package com.kakao.music.model.dto;

import java.util.List;

public class AdHistoryDto extends AbstractDto {

    public void addAdHistoryItem(AdHistoryItemDto adHistoryItemDto) {
        // When full, index 0, the oldest entry, is dropped before appending: with 10 items, adding
        // one leaves 10. A list set with 12 items stays at 12, since only one is removed per call.
        if (adHistoryDataList.size() >= 10) {
            adHistoryDataList.remove(0);
        }
        adHistoryDataList.add(adHistoryItemDto);
    }

    public List<AdHistoryItemDto> getAdHistoryDataList() {
        return adHistoryDataList;
    }

    public void setAdHistoryDataList(List<AdHistoryItemDto> adHistoryDataList) {
        this.adHistoryDataList = adHistoryDataList;
    }

    public List<AdHistoryItemDto> adHistoryDataList;
}
