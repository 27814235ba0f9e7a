/*
 * Carries the input for saving an album: an mraName, a description and btIdList, a list of Long
 * ids.
 */
package com.kakao.music.model.dto;

import java.util.List;

public class MusicroomAlbumSaveDto extends AbstractDto {

    private String mraName;

    private String description;

    /**
     * All three fields stay null until set, and this class performs no checks on them.
     */
    private List<Long> btIdList;

    public List<Long> getBtIdList() {
        return btIdList;
    }

    public String getDescription() {
        return description;
    }

    public String getMraName() {
        return mraName;
    }

    public void setBtIdList(List<Long> btIdList) {
        this.btIdList = btIdList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMraName(String mraName) {
        this.mraName = mraName;
    }

}
