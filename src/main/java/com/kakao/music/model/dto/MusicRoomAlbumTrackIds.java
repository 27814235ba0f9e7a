/*
 * Wraps a single list of Long bgm track ids, which stays null until setBgmTrackIdList is called.
 */
package com.kakao.music.model.dto;

import java.util.List;

public class MusicRoomAlbumTrackIds extends AbstractDto {

    private List<Long> bgmTrackIdList;

    public List<Long> getBgmTrackIdList() {
        return bgmTrackIdList;
    }

    public void setBgmTrackIdList(List<Long> bgmTrackIdList) {
        this.bgmTrackIdList = bgmTrackIdList;
    }

}
