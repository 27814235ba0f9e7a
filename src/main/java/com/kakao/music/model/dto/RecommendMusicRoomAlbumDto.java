/*
 * Carries one recommended music room entry as a BgmTrackDto subtype with extra counters, flags and
 * a nested title track. It only holds values, and it reports a fixed list item type so the
 * recycler shows it as a recommended music room card.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;

/**
 * 오늘의 추천 음악방
 */
public class RecommendMusicRoomAlbumDto extends BgmTrackDto {
    /**
     * Primitive counters and ids in this class read as 0 until set, so a missing value cannot be
     * told apart from a real zero.
     */
    private int bgmTrackCount;
    private long defaultMraId;
    private String description;
    private long majorTagId;
    /**음악방 프로필 id**/
    private long mraId;
    /**
     * Y/N flags start at "N", so the getters return "N" rather than null unless a caller
     * explicitly sets null.
     */
    private String pinYn = "N";
    /**이벤트 중인 음악방 여부(Y,N)**/
    private String eventYn = "N";
    private long todayCommentCount;
    /**오늘 음악방에 공감 추가 개수**/
    private long todayLikeCount;
    /**오늘 음악방에 방문자수**/
    private long todayVisitCount;
    /**
     * Free-form string, not checked against any set of values here.
     */
    private String type;
    /**
     * Passed through unchanged; no code here reads or builds it.
     */
    private String s2ImpressionId;

    /**음악방 대표곡 정보**/
    private BgmTrackDto titleBgmTrack;

    public int getBgmTrackCount() {
        return bgmTrackCount;
    }

    public long getDefaultMraId() {
        return defaultMraId;
    }

    public String getDescription() {
        return description;
    }

    public String getEventYn() {
        return eventYn;
    }

    public long getMajorTagId() {
        return majorTagId;
    }

    public long getMraId() {
        return mraId;
    }

    public String getPinYn() {
        return pinYn;
    }

    /**
     * Returns the same constant for every instance, overriding the inherited declaration, whatever
     * the fields hold.
     */
    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.PICK_RECOMMEND_MUSICROOM;
    }

    public String getS2ImpressionId() {
        return s2ImpressionId;
    }

    /**
     * A separate BgmTrackDto nested inside an object that is itself a BgmTrackDto; it is null
     * until set.
     */
    public BgmTrackDto getTitleBgmTrack() {
        return titleBgmTrack;
    }

    public long getTodayCommentCount() {
        return todayCommentCount;
    }

    public long getTodayLikeCount() {
        return todayLikeCount;
    }

    public long getTodayVisitCount() {
        return todayVisitCount;
    }

    public String getType() {
        return type;
    }

    public void setBgmTrackCount(int bgmTrackCount) {
        this.bgmTrackCount = bgmTrackCount;
    }

    public void setDefaultMraId(long defaultMraId) {
        this.defaultMraId = defaultMraId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEventYn(String eventYn) {
        this.eventYn = eventYn;
    }

    public void setMajorTagId(long majorTagId) {
        this.majorTagId = majorTagId;
    }

    public void setMraId(long mraId) {
        this.mraId = mraId;
    }

    public void setPinYn(String pinYn) {
        this.pinYn = pinYn;
    }

    public void setS2ImpressionId(String s2ImpressionId) {
        this.s2ImpressionId = s2ImpressionId;
    }

    public void setTitleBgmTrack(BgmTrackDto titleBgmTrack) {
        this.titleBgmTrack = titleBgmTrack;
    }

    public void setTodayCommentCount(long todayCommentCount) {
        this.todayCommentCount = todayCommentCount;
    }

    public void setTodayLikeCount(long todayLikeCount) {
        this.todayLikeCount = todayLikeCount;
    }

    public void setTodayVisitCount(long todayVisitCount) {
        this.todayVisitCount = todayVisitCount;
    }

    public void setType(String type) {
        this.type = type;
    }
}
