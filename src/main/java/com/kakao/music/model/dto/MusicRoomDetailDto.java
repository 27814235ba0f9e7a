/*
 * Bundles a music room's MusicRoomProfileDto with lists of its albums (MusicRoomAlbumSimpleDto),
 * its BgmTrackDto tracks and its MusicRoomAdContentDto entries, plus two "N"-defaulted flags. It
 * implements RecyclerItemTypeProvider and reports MUSICROOM_HEADER_ITEM for every instance, so the
 * whole bundle is a single row.
 */
package com.kakao.music.model.dto;

import java.util.List;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class MusicRoomDetailDto extends AbstractDto implements RecyclerItemTypeProvider {

    private MusicRoomProfileDto musicRoomProfile;

    /**
     * None of the three lists is initialised, so each is null, not empty, until its setter runs.
     * Check for null before iterating.
     */
    private List<MusicRoomAlbumSimpleDto> musicRoomAlbumList;

    private List<BgmTrackDto> bgmTrackList;

    private List<MusicRoomAdContentDto> musicRoomAdContentList;

    /**
     * Both flags start as "N" and keep it unless a setter replaces them. MusicRoomProfileDto
     * carries its own partnerAdminAuthYn, which is a separate field and is not read here.
     */
    private String partnerAdminAuthYn = "N";

    private String guidefreeBgmYn = "N";

    public List<BgmTrackDto> getBgmTrackList() {
        return bgmTrackList;
    }

    public String getGuidefreeBgmYn() {
        return guidefreeBgmYn;
    }

    public List<MusicRoomAdContentDto> getMusicRoomAdContentList() {
        return musicRoomAdContentList;
    }

    public List<MusicRoomAlbumSimpleDto> getMusicRoomAlbumList() {
        return musicRoomAlbumList;
    }

    public MusicRoomProfileDto getMusicRoomProfile() {
        return musicRoomProfile;
    }

    public String getPartnerAdminAuthYn() {
        return partnerAdminAuthYn;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MUSICROOM_HEADER_ITEM;
    }

    public void setBgmTrackList(List<BgmTrackDto> bgmTrackList) {
        this.bgmTrackList = bgmTrackList;
    }

    public void setGuidefreeBgmYn(String guidefreeBgmYn) {
        this.guidefreeBgmYn = guidefreeBgmYn;
    }

    public void setMusicRoomAdContentList(List<MusicRoomAdContentDto> musicRoomAdContentList) {
        this.musicRoomAdContentList = musicRoomAdContentList;
    }

    public void setMusicRoomAlbumList(List<MusicRoomAlbumSimpleDto> musicRoomAlbumList) {
        this.musicRoomAlbumList = musicRoomAlbumList;
    }

    public void setMusicRoomProfile(MusicRoomProfileDto musicRoomProfile) {
        this.musicRoomProfile = musicRoomProfile;
    }

    public void setPartnerAdminAuthYn(String partnerAdminAuthYn) {
        this.partnerAdminAuthYn = partnerAdminAuthYn;
    }

}
