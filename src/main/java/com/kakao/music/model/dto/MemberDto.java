/*
 * Holds a full member record: ids, nickname, image URL, status, several Y/N string flags, a music
 * room and a list of BGM tracks. Accessors pass values through unchanged and no method turns the
 * flags into booleans, so callers compare the strings themselves.
 */
package com.kakao.music.model.dto;

import java.util.List;

public class MemberDto extends AbstractDto {

    /**
     * The setter stores the given list reference and the getter returns it, so changes made
     * through either list show up here; it is null until set.
     */
    private List<BgmTrackDto> bgmTrackList;
    /**
     * The only field with an initializer: followYn reads "N" on a fresh instance, while the other
     * flags read null until set. Passing null to setFollowYn replaces the default with null.
     */
    private String followYn = "N";
    private String i14yId;
    private String i14yIdType;
    private String imageUrl;
    private String listenMarkYn;
    /**
     * Boxed Long, so an unset member id reads as null; unboxing it into a long would throw
     * NullPointerException.
     */
    private Long memberId;
    private MusicRoomDto musicRoom;
    private String nickName;
    private String paidYn;
    private String serviceUserId;
    private String status;
    private String storyFriendYn;
    private String storyLinkYn;

    public List<BgmTrackDto> getBgmTrackList() {
        return bgmTrackList;
    }

    public String getFollowYn() {
        return followYn;
    }

    public String getI14yId() {
        return i14yId;
    }

    public String getI14yIdType() {
        return i14yIdType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getListenMarkYn() {
        return listenMarkYn;
    }

    public Long getMemberId() {
        return memberId;
    }

    public MusicRoomDto getMusicRoom() {
        return musicRoom;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPaidYn() {
        return paidYn;
    }

    public String getServiceUserId() {
        return serviceUserId;
    }

    public String getStatus() {
        return status;
    }

    public String getStoryFriendYn() {
        return storyFriendYn;
    }

    public String getStoryLinkYn() {
        return storyLinkYn;
    }

    public void setBgmTrackList(List<BgmTrackDto> bgmTrackList) {
        this.bgmTrackList = bgmTrackList;
    }

    public void setFollowYn(String followYn) {
        this.followYn = followYn;
    }

    public void setI14yId(String i14yId) {
        this.i14yId = i14yId;
    }

    public void setI14yIdType(String i14yIdType) {
        this.i14yIdType = i14yIdType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setListenMarkYn(String listenMarkYn) {
        this.listenMarkYn = listenMarkYn;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public void setMusicRoom(MusicRoomDto musicRoom) {
        this.musicRoom = musicRoom;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPaidYn(String paidYn) {
        this.paidYn = paidYn;
    }

    public void setServiceUserId(String serviceUserId) {
        this.serviceUserId = serviceUserId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoryFriendYn(String storyFriendYn) {
        this.storyFriendYn = storyFriendYn;
    }

    public void setStoryLinkYn(String storyLinkYn) {
        this.storyLinkYn = storyLinkYn;
    }
}
