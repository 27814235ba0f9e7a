/*
 * Holds the full data set shown for one track. It combines scalar properties, a nested TrackDto
 * and AlbumDetailDto, and ten lists of related artists, members, playlists, comments, styles and
 * image strings. The class has no logic beyond its constructor: each getter returns its stored
 * field and each setter replaces it. List getters hand back the live list, so changes made through
 * a returned list change this object. Scalar fields start null, except likeYn, which the
 * constructor sets.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

public class TrackDetailDto extends AbstractDto {
    /**
     * adultYn is kept as raw text; unlike TrackSimpleDto there is no isAdult helper here, so
     * readers must compare the string themselves.
     */
    private String adultYn;
    private AlbumDetailDto album;
    private String albumType;
    /**
     * commentCount is stored apart from commentList and neither setter updates the other, so the
     * count can differ from the list's size.
     */
    private Integer commentCount;
    private String description;
    private String imageUrl;
    private Long length;
    /**
     * likeCount is likewise independent of likeMemberList; setting one never changes the other.
     */
    private Long likeCount;
    private String likeYn;
    private String lyrics;
    private String name;
    /**
     * playListCount is independent of playLists in the same way.
     */
    private Long playListCount;
    private String releaseThen;
    private String responseCode;
    private String status;
    /**
     * track and trackId are set separately and neither setter touches the other, so a nested
     * TrackDto can carry a different id from trackId.
     */
    private TrackDto track;
    private Long trackId;
    /**
     * Each list field starts as an empty ArrayList, so a fresh object yields empty lists rather
     * than null; passing null to a setter replaces that list, and its getter then returns null.
     */
    private List<ArtistSimpleDto> artistList = new ArrayList();
    private List<ArtistSimpleDto> lyricistList = new ArrayList();
    private List<ArtistSimpleDto> arrangerList = new ArrayList();
    private List<ArtistSimpleDto> composerList = new ArrayList();
    /**
     * albumImageList holds plain strings rather than DTOs.
     */
    private List<String> albumImageList = new ArrayList();
    /**
     * participationArtistList uses ArtistSimpleV2Dto, a different element type from the other
     * artist lists, so its items cannot be placed in those lists.
     */
    private List<ArtistSimpleV2Dto> participationArtistList = new ArrayList();
    private List<MemberSimpleDto> likeMemberList = new ArrayList();
    private List<PlayListStoreTabDto> playLists = new ArrayList();
    private List<CommonCommentDto> commentList = new ArrayList();
    private List<StyleDto> styleList = new ArrayList();

    /**
     * Sets likeYn to "N" so getLikeYn returns "N" instead of null until setLikeYn changes it;
     * every other scalar field begins null.
     */
    public TrackDetailDto() {
        this.likeYn = "N";
    }

    public String getAdultYn() {
        return this.adultYn;
    }

    public AlbumDetailDto getAlbum() {
        return this.album;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to the result adds to this object's
     * list.
     */
    public List<String> getAlbumImageList() {
        return this.albumImageList;
    }

    public String getAlbumType() {
        return this.albumType;
    }

    public List<ArtistSimpleDto> getArrangerList() {
        return this.arrangerList;
    }

    public List<ArtistSimpleDto> getArtistList() {
        return this.artistList;
    }

    public Integer getCommentCount() {
        return this.commentCount;
    }

    public List<CommonCommentDto> getCommentList() {
        return this.commentList;
    }

    public List<ArtistSimpleDto> getComposerList() {
        return this.composerList;
    }

    public String getDescription() {
        return this.description;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public Long getLength() {
        return this.length;
    }

    public Long getLikeCount() {
        return this.likeCount;
    }

    public List<MemberSimpleDto> getLikeMemberList() {
        return this.likeMemberList;
    }

    public String getLikeYn() {
        return this.likeYn;
    }

    public List<ArtistSimpleDto> getLyricistList() {
        return this.lyricistList;
    }

    public String getLyrics() {
        return this.lyrics;
    }

    public String getName() {
        return this.name;
    }

    public List<ArtistSimpleV2Dto> getParticipationArtistList() {
        return this.participationArtistList;
    }

    public Long getPlayListCount() {
        return this.playListCount;
    }

    public List<PlayListStoreTabDto> getPlayLists() {
        return this.playLists;
    }

    public String getReleaseThen() {
        return this.releaseThen;
    }

    public String getResponseCode() {
        return this.responseCode;
    }

    public String getStatus() {
        return this.status;
    }

    public List<StyleDto> getStyleList() {
        return this.styleList;
    }

    public TrackDto getTrack() {
        return this.track;
    }

    public Long getTrackId() {
        return this.trackId;
    }

    public void setAdultYn(String str) {
        this.adultYn = str;
    }

    public void setAlbum(AlbumDetailDto albumDetailDto) {
        this.album = albumDetailDto;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getAlbumImageList.
     */
    public void setAlbumImageList(List<String> list) {
        this.albumImageList = list;
    }

    public void setAlbumType(String albumType) {
        this.albumType = albumType;
    }

    public void setArrangerList(List<ArtistSimpleDto> list) {
        this.arrangerList = list;
    }

    public void setArtistList(List<ArtistSimpleDto> list) {
        this.artistList = list;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentList(List<CommonCommentDto> list) {
        this.commentList = list;
    }

    public void setComposerList(List<ArtistSimpleDto> list) {
        this.composerList = list;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLength(Long length) {
        this.length = length;
    }

    public void setLikeCount(Long likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeMemberList(List<MemberSimpleDto> list) {
        this.likeMemberList = list;
    }

    public void setLikeYn(String likeYn) {
        this.likeYn = likeYn;
    }

    public void setLyricistList(List<ArtistSimpleDto> list) {
        this.lyricistList = list;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParticipationArtistList(List<ArtistSimpleV2Dto> list) {
        this.participationArtistList = list;
    }

    public void setPlayListCount(Long playListCount) {
        this.playListCount = playListCount;
    }

    public void setPlayLists(List<PlayListStoreTabDto> list) {
        this.playLists = list;
    }

    public void setReleaseThen(String releaseThen) {
        this.releaseThen = releaseThen;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public void setStyleList(List<StyleDto> list) {
        this.styleList = list;
    }

    public void setTrack(TrackDto trackDto) {
        this.track = trackDto;
    }

    public void setTrackId(Long trackId) {
        this.trackId = trackId;
    }
}
