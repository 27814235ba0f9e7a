/*
 * Pairs a music room profile with a list of simple artist entries; both start null and are
 * returned as the same references that were set, with no copy made.
 */
package com.kakao.music.model.dto;

import java.util.List;

public class InfoDto extends AbstractDto {
    private List<ArtistSimpleV2Dto> artistList;
    private MusicRoomProfileDto musicRoomProfile;


    public List<ArtistSimpleV2Dto> getArtistList() {
        return artistList;
    }

    public MusicRoomProfileDto getMusicRoomProfile() {
        return musicRoomProfile;
    }

    public void setArtistList(List<ArtistSimpleV2Dto> artistList) {
        this.artistList = artistList;
    }

    public void setMusicRoomProfile(MusicRoomProfileDto musicRoomProfile) {
        this.musicRoomProfile = musicRoomProfile;
    }
}
