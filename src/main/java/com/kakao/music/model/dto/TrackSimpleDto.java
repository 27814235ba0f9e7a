/*
 * Holds a track's basic data and derives answers from its string fields. Y-valued strings become
 * booleans, the status becomes a block decision, and the artist list becomes one display string
 * through TextFormatUtils. TrackDto and TrackSimple extend this class. The flag checks treat null
 * as false, while isNeedToBlock treats a null status as blocked.
 */
package com.kakao.music.model.dto;

import com.kakao.music.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class TrackSimpleDto extends AbstractDto {
    private String adultYn;
    private AlbumSimpleDto album;
    private String bgmYn;
    private String freeYn;
    private Long length;
    private String name;
    private String status;
    private String titleTrackYn;
    private Long trackId;
    /**
     * artistList starts as an empty ArrayList; setArtistList(null) replaces it, and
     * getArtistNameListString then still returns "" because it checks for null.
     */
    private List<ArtistSimpleDto> artistList = new ArrayList();

    public String getAdultYn() {
        return this.adultYn;
    }

    public AlbumSimpleDto getAlbum() {
        return this.album;
    }

    public List<ArtistSimpleDto> getArtistList() {
        return this.artistList;
    }

    /**
     * Checks for null and empty first and returns "" without calling TextFormatUtils, so the
     * helper only receives a list with at least one entry.
     */
    public String getArtistNameListString() {
        List<ArtistSimpleDto> list = this.artistList;
        return (list == null || list.isEmpty()) ? "" : TextFormatUtils.getDisplayNameListString(this.artistList);
    }

    public String getBgmYn() {
        return this.bgmYn;
    }

    public String getFreeYn() {
        return this.freeYn;
    }

    public Long getLength() {
        return this.length;
    }

    public String getName() {
        return this.name;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTitleTrackYn() {
        return this.titleTrackYn;
    }

    public Long getTrackId() {
        return this.trackId;
    }

    /**
     * Uppercases before comparing, so "y" and "Y" both give true; null, "N" or any other text
     * gives false.
     */
    public boolean isAdult() {
        String str = this.adultYn;
        return str != null && "Y".equals(str.toUpperCase());
    }

    public boolean isBgmYn() {
        String bgmYn = this.bgmYn;
        return bgmYn != null && "Y".equals(bgmYn.toUpperCase());
    }

    /**
     * Compares without uppercasing, so only "Y" gives true and "y" gives false, unlike isAdult,
     * isBgmYn and isTitleTrack.
     */
    public boolean isFree() {
        String str = this.freeYn;
        return str != null && "Y".equals(str);
    }

    // Every status other than "5" (including none) blocks the track.
    public boolean isNeedToBlock() {
        // The match is exact string equality, so values such as "05" or " 5" also block.
        String str = this.status;
        return str == null || !str.equals("5");
    }

    public boolean isTitleTrack() {
        String titleTrackYn = this.titleTrackYn;
        return titleTrackYn != null && "Y".equals(titleTrackYn.toUpperCase());
    }

    public void setAdultYn(String str) {
        this.adultYn = str;
    }

    public void setAlbum(AlbumSimpleDto albumSimpleDto) {
        this.album = albumSimpleDto;
    }

    public void setArtistList(List<ArtistSimpleDto> list) {
        this.artistList = list;
    }

    public void setBgmYn(String bgmYn) {
        this.bgmYn = bgmYn;
    }

    public void setFreeYn(String str) {
        this.freeYn = str;
    }

    public void setLength(Long length) {
        this.length = length;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public void setTitleTrackYn(String titleTrackYn) {
        this.titleTrackYn = titleTrackYn;
    }

    public void setTrackId(Long trackId) {
        this.trackId = trackId;
    }
}
