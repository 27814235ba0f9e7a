/*
 * Carries a member's basic profile: ids, nickname, image URL, status, registration time string,
 * track count and a Y/N followee flag. It always reports the from-member feed recycler item type,
 * and isFollowee turns the followee string into a boolean. Ids and the count are primitives, so
 * missing values read as 0.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class MemberBasicDto extends AbstractDto implements RecyclerItemTypeProvider {

    private int bgmTrackCount;
    /**
     * Primitive long, unlike the boxed Long of the same-named field in
     * KakaoFriendMusicRoomAlbumDto and MemberSimpleDto, so a missing value cannot be told apart
     * from 0.
     */
    private long defaultMraId;
    private String followeeYn;
    private String i14yId;
    private String i14yIdType;
    private String imageUrl;
    private long memberId;
    private long mrId;
    private String nickName;
    private String regAt;
    private String status;

    public int getBgmTrackCount() {
        return bgmTrackCount;
    }

    public long getDefaultMraId() {
        return defaultMraId;
    }

    public String getFolloweeYn() {
        return followeeYn;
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

    public long getMemberId() {
        return memberId;
    }

    public long getMrId() {
        return mrId;
    }

    public String getNickName() {
        return nickName;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.FEED_FROM_MEMBER_ITEM;
    }

    public String getRegAt() {
        return regAt;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Case-sensitive: only the exact string "Y" is true; "y", "N" and null give false without
     * throwing.
     */
    public boolean isFollowee() {
        return "Y".equals(followeeYn);
    }

    public void setBgmTrackCount(int bgmTrackCount) {
        this.bgmTrackCount = bgmTrackCount;
    }

    public void setDefaultMraId(long defaultMraId) {
        this.defaultMraId = defaultMraId;
    }

    public void setFolloweeYn(String followeeYn) {
        this.followeeYn = followeeYn;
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

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setMrId(long mrId) {
        this.mrId = mrId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRegAt(String regAt) {
        this.regAt = regAt;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
