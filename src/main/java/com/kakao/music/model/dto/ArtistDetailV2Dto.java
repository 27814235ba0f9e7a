/*
 * Holds the full detail of one artist: identity and profile strings, counts, like state and
 * several lists such as albums, tracks, play lists, styles, band and member entries and music room
 * profiles. It is a plain holder on top of AbstractDto, so it inherits the response code and ad
 * content map, and adds only getters and setters that store and return references without
 * checking.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

public class ArtistDetailV2Dto extends AbstractDto {

    /**
     * No initializer, so unlike bandList, memberList and styleList it is null until setAlbumList
     * runs; callers should check before iterating.
     */
    private List<AlbumSimpleDto> albumList;
    /**
     * Counts are boxed Long or Integer, so a missing count reads as null, not 0, and unboxing one
     * that was never set throws a NullPointerException.
     */
    private Long albumCount;
    private Long artistId;
    /**
     * Starts as an empty list, as do memberList and styleList, so these three read as empty rather
     * than null until a setter replaces them.
     */
    private List<ArtistSimpleV2Dto> bandList = new ArrayList();
    private Integer commentCount;
    private List<ArtistSimpleV2Dto> commentList;
    /**
     * Debut details are kept as two strings with no parsing.
     */
    private String debutThen;
    private String debutTrackName;
    private String gender;
    private String genre;
    /**
     * Image URL, label, genre, gender and nationality are plain strings stored as given.
     */
    private String imageUrl;
    private String labelName;
    private Long likeCount;
    private List<MemberSimpleDto> likeMemberList;
    /**
     * Defaults to "N" until setLikeYn stores another value.
     */
    private String likeYn = "N";
    private List<ArtistSimpleV2Dto> memberList = new ArrayList();
    private String name;
    private String nationality;
    private Long playListCount;
    /**
     * Play lists, starred music room profiles, tracks and like members have no initializer and
     * stay null until set.
     */
    private List<PlayListStoreTabDto> playLists;
    private List<MusicRoomProfileDto> starMusicRoomList;
    private String status;
    private List<StyleDto> styleList = new ArrayList();
    private Integer trackCount;
    private List<TrackDto> trackList;
    /**
     * Both type and status are free-form strings; nothing here limits their values.
     */
    private String type;

    public Long getAlbumCount() {
        return albumCount;
    }

    public List<AlbumSimpleDto> getAlbumList() {
        return albumList;
    }

    /**
     * The artist id is a boxed Long, so it is null until set, unlike the primitive ids in Track.
     */
    public Long getArtistId() {
        return artistId;
    }

    public List<ArtistSimpleV2Dto> getBandList() {
        return bandList;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public List<ArtistSimpleV2Dto> getCommentList() {
        return commentList;
    }

    public String getDebutThen() {
        return debutThen;
    }

    public String getDebutTrackName() {
        return debutTrackName;
    }

    public String getGender() {
        return gender;
    }

    public String getGenre() {
        return genre;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLabelName() {
        return labelName;
    }

    public Long getLikeCount() {
        return likeCount;
    }

    public List<MemberSimpleDto> getLikeMemberList() {
        return likeMemberList;
    }

    public String getLikeYn() {
        return likeYn;
    }

    public List<ArtistSimpleV2Dto> getMemberList() {
        return memberList;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public Long getPlayListCount() {
        return playListCount;
    }

    public List<PlayListStoreTabDto> getPlayLists() {
        return playLists;
    }

    public List<MusicRoomProfileDto> getStarMusicRoomList() {
        return starMusicRoomList;
    }

    public String getStatus() {
        return status;
    }

    public List<StyleDto> getStyleList() {
        // Returns the stored list itself, so adding to it changes this object.
        return styleList;
    }

    public Integer getTrackCount() {
        return trackCount;
    }

    public List<TrackDto> getTrackList() {
        return trackList;
    }

    public String getType() {
        return type;
    }

    public void setAlbumCount(Long albumCount) {
        this.albumCount = albumCount;
    }

    public void setAlbumList(List<AlbumSimpleDto> albumList) {
        this.albumList = albumList;
    }

    public void setArtistId(Long artistId) {
        this.artistId = artistId;
    }

    /**
     * Passing null here replaces the initial empty list, so getBandList can then return null.
     */
    public void setBandList(List<ArtistSimpleV2Dto> bandList) {
        this.bandList = bandList;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentList(List<ArtistSimpleV2Dto> commentList) {
        this.commentList = commentList;
    }

    public void setDebutThen(String debutThen) {
        this.debutThen = debutThen;
    }

    public void setDebutTrackName(String debutTrackName) {
        this.debutTrackName = debutTrackName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLikeCount(Long likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeMemberList(List<MemberSimpleDto> likeMemberList) {
        this.likeMemberList = likeMemberList;
    }

    public void setLikeYn(String likeYn) {
        this.likeYn = likeYn;
    }

    public void setMemberList(List<ArtistSimpleV2Dto> memberList) {
        this.memberList = memberList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setPlayListCount(Long playListCount) {
        this.playListCount = playListCount;
    }

    public void setPlayLists(List<PlayListStoreTabDto> playLists) {
        this.playLists = playLists;
    }

    public void setStarMusicRoomList(List<MusicRoomProfileDto> starMusicRoomList) {
        this.starMusicRoomList = starMusicRoomList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStyleList(List<StyleDto> styleList) {
        this.styleList = styleList;
    }

    public void setTrackCount(Integer trackCount) {
        this.trackCount = trackCount;
    }

    public void setTrackList(List<TrackDto> trackList) {
        this.trackList = trackList;
    }

    public void setType(String type) {
        this.type = type;
    }
}
