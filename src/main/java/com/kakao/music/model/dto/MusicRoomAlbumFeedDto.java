/*
 * Holds one feed entry for a music room album. It combines the posting member's memberId, mrId,
 * nickname and profile image with a nested MusicRoomAlbumProfileDto, that album's comments, a like
 * flag and a modAt string. It is a plain bean: each getter returns its field as stored, and
 * nothing is derived.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

public class MusicRoomAlbumFeedDto extends AbstractDto {

    /**
     * memberId and mrId are primitive longs, so an entry built without them reads 0 for each,
     * never null.
     */
    private long memberId;

    private long mrId;

    private String profileImageUrl;

    private String nickName;

    private MusicRoomAlbumProfileDto musicRoomAlbum;

    /**
     * Starts as an empty ArrayList, so reading it before any set gives a list of size 0 rather
     * than null. The getter hands out this same list, so adding to it changes this entry. The
     * setter replaces the reference and accepts null.
     */
    private List<CommonCommentDto> musicRoomAlbumCommentList = new ArrayList<>();

    /**
     * Defaults to "N" and stays "N" until setLikeYn assigns another string.
     */
    private String likeYn = "N";

    private String modAt;

    public String getLikeYn() {
        return likeYn;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getModAt() {
        return modAt;
    }

    public long getMrId() {
        return mrId;
    }

    public MusicRoomAlbumProfileDto getMusicRoomAlbum() {
        return musicRoomAlbum;
    }

    public List<CommonCommentDto> getMusicRoomAlbumCommentList() {
        return musicRoomAlbumCommentList;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setLikeYn(String likeYn) {
        this.likeYn = likeYn;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setModAt(String modAt) {
        this.modAt = modAt;
    }

    public void setMrId(long mrId) {
        this.mrId = mrId;
    }

    public void setMusicRoomAlbum(MusicRoomAlbumProfileDto musicRoomAlbum) {
        this.musicRoomAlbum = musicRoomAlbum;
    }

    public void setMusicRoomAlbumCommentList(List<CommonCommentDto> musicRoomAlbumCommentList) {
        this.musicRoomAlbumCommentList = musicRoomAlbumCommentList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

}
