/*
 * Summarises one album of a music room for list display. It holds the album, room and member ids,
 * the latest activity type and time, today's visit, comment and like counts, a title BgmTrackDto,
 * a track count, tags, an image, a description and a nickname. Two getters compute their result
 * instead of returning a field: getBgmTrackCount substitutes 0 for a missing count, and
 * getDefaultMraYn compares mraId with defaultMraId on each call. MusicRoomDetailDto carries a list
 * of these.
 */
package com.kakao.music.model.dto;

import java.util.List;

public class MusicRoomAlbumSimpleDto extends AbstractDto {

    private Long mraId;

    private Long mrId;

    private String memberImageUrl;

    private Long memberId;

    private String latestActivityType;

    private String latestActivityAt;

    private Long defaultMraId;

    private String defaultMraYn;

    /**
     * The three today counters are boxed Longs with no default, so each reads as null until set,
     * and their getters pass that null through.
     */
    private Long todayVisitCount;

    private Long todayCommentCount;

    private Long todayLikeCount;

    private BgmTrackDto titleBgmTrack;

    /**
     * Boxed and possibly null. Read it through getBgmTrackCount, which never returns null.
     */
    private Long bgmTrackCount;

    /**
     * No initial list, so tagList is null, not empty, until setTagList runs.
     */
    private List<String> tagList;

    private String imageUrl;

    private String description;

    private String nickName;

    /**
     * Primitive, so an unset majorTagId reads as 0 rather than null.
     */
    private long majorTagId;

    private String s2ImpressionId;

    public Long getBgmTrackCount() {
        // Example: a stored null yields 0L, and a stored 12 yields 12.
        return bgmTrackCount == null ? 0L : bgmTrackCount;
    }

    public Long getDefaultMraId() {
        return defaultMraId;
    }

    /**
     * The flag is computed from the two ids on every call: "Y" when mraId equals defaultMraId by
     * value, otherwise "N".
     */
    public String getDefaultMraYn() {
        // Long.equals compares numeric values, so ids 5 and 5 give "Y" even as separate objects. A
        // null defaultMraId gives "N". A null mraId throws NullPointerException, so mraId must be
        // set before this is called.
        if(mraId.equals(defaultMraId)){
            return "Y";
        } else {
            return "N";
        }
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLatestActivityAt() {
        return latestActivityAt;
    }

    public String getLatestActivityType() {
        return latestActivityType;
    }

    public long getMajorTagId() {
        return majorTagId;
    }

    public Long getMemberId() {
        return memberId;
    }

    public String getMemberImageUrl() {
        return memberImageUrl;
    }

    public Long getMrId() {
        return mrId;
    }

    public Long getMraId() {
        return mraId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getS2ImpressionId() {
        return s2ImpressionId;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public BgmTrackDto getTitleBgmTrack() {
        return titleBgmTrack;
    }

    public Long getTodayCommentCount() {
        return todayCommentCount;
    }

    public Long getTodayLikeCount() {
        return todayLikeCount;
    }

    public Long getTodayVisitCount() {
        return todayVisitCount;
    }

    public void setBgmTrackCount(Long bgmTrackCount) {
        this.bgmTrackCount = bgmTrackCount;
    }

    public void setDefaultMraId(Long defaultMraId) {
        this.defaultMraId = defaultMraId;
    }

    public void setDefaultMraYn(String defaultMraYn) {
        this.defaultMraYn = defaultMraYn;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLatestActivityAt(String latestActivityAt) {
        this.latestActivityAt = latestActivityAt;
    }

    public void setLatestActivityType(String latestActivityType) {
        this.latestActivityType = latestActivityType;
    }

    public void setMajorTagId(long majorTagId) {
        this.majorTagId = majorTagId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public void setMemberImageUrl(String memberImageUrl) {
        this.memberImageUrl = memberImageUrl;
    }

    public void setMrId(Long mrId) {
        this.mrId = mrId;
    }

    public void setMraId(Long mraId) {
        this.mraId = mraId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setS2ImpressionId(String s2ImpressionId) {
        this.s2ImpressionId = s2ImpressionId;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public void setTitleBgmTrack(BgmTrackDto titleBgmTrack) {
        this.titleBgmTrack = titleBgmTrack;
    }

    public void setTodayCommentCount(Long todayCommentCount) {
        this.todayCommentCount = todayCommentCount;
    }

    public void setTodayLikeCount(Long todayLikeCount) {
        this.todayLikeCount = todayLikeCount;
    }

    public void setTodayVisitCount(Long todayVisitCount) {
        this.todayVisitCount = todayVisitCount;
    }

}
