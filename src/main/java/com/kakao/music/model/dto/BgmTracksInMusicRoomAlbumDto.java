/*
 * Carries a list of track ids and a list of music room album ids. Both start empty, and the
 * getters return the stored lists themselves, so adding ids through a getter changes this object
 * directly.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

public class BgmTracksInMusicRoomAlbumDto extends AbstractDto {

    private List<Long> bgmTrackIdList = new ArrayList<Long>();
    private List<Long> musicRoomAlbumIdList = new ArrayList<Long>();

    public List<Long> getBgmTrackIdList() {
        return bgmTrackIdList;
    }

    public List<Long> getMusicRoomAlbumIdList() {
        return musicRoomAlbumIdList;
    }

    public void setBgmTrackIdList(List<Long> bgmTrackIdList) {
        this.bgmTrackIdList = bgmTrackIdList;
    }

    public void setMusicRoomAlbumIdList(List<Long> musicRoomAlbumIdList) {
        this.musicRoomAlbumIdList = musicRoomAlbumIdList;
    }
}
