/*
 * Groups one member's feed entry: nickname, ids, profile image, a registration time string, a like
 * flag, and the lists of tracks and comments shown with it. Both lists start empty and the Y/N
 * flag starts as "N", so an entry with nothing filled in still renders without null checks on
 * those three.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

public class BgmTrackFeedDto extends AbstractDto {
    private String nickName;
    private long memberId;
    private String profileImageUrl;
    private long mrId;
    private String regAt;
    /**
     * Kept apart from bgmTrackList and never computed from its size, so the count can differ from
     * the number of tracks actually held, for example on a partial page.
     */
    private int bgmTrackCount;
    private String likeYn = "N";
    /**
     * Initialised to empty lists so the getters return non-null values until a setter explicitly
     * stores null.
     */
    private List<BgmTrackDto> bgmTrackList = new ArrayList<>();
    private List<CommonCommentDto> bgmTrackCommentList = new ArrayList<>();

    public List<CommonCommentDto> getBgmTrackCommentList() {
        return bgmTrackCommentList;
    }

    public int getBgmTrackCount() {
        return bgmTrackCount;
    }

    public List<BgmTrackDto> getBgmTrackList() {
        return bgmTrackList;
    }

    public String getLikeYn() {
        return likeYn;
    }

    public long getMemberId() {
        return memberId;
    }

    public long getMrId() {
        return mrId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getRegAt() {
        return regAt;
    }

    public void setBgmTrackCommentList(List<CommonCommentDto> bgmTrackCommentList) {
        this.bgmTrackCommentList = bgmTrackCommentList;
    }

    public void setBgmTrackCount(int bgmTrackCount) {
        this.bgmTrackCount = bgmTrackCount;
    }

    public void setBgmTrackList(List<BgmTrackDto> bgmTrackList) {
        this.bgmTrackList = bgmTrackList;
    }

    public void setLikeYn(String likeYn) {
        this.likeYn = likeYn;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setMrId(long mrId) {
        this.mrId = mrId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setRegAt(String regAt) {
        this.regAt = regAt;
    }
}
