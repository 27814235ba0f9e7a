/*
 * Carries a music room's summary: background image, mrId, default album id, message, visit, like
 * and comment totals with their daily counterparts, and a list of MusicRoomAlbumDto. No field has
 * an initial value, so an unfilled instance returns null from every getter, including the counts.
 */
package com.kakao.music.model.dto;

import java.util.List;

/**
 * 뮤직룸 데이터
 *
 */
public class MusicRoomDto extends AbstractDto {

    /**
     * 배경 이미지
     */
    private String backgroundImageUrl;

    /**
     * 뮤직룸 ID
     */
    private Long mrId;

    /**
     * 기본 앨범 ID
     */
    private Long defaultMraId;

    /**
     * 메시지
     */
    private String message;

    /**
     * 뮤직룸 유입자 수 (전체)
     */
    private Long totalVisit;

    /**
     * 뮤직룸 유입자 수 (일일)
     */
    private Long todayVisit;

    /**
     * 뮤직룸 좋아요 수 (전체)
     */
    private Long totalLike;

    /**
     * 뮤직룸 좋아요 수 (일일)
     */
    private Long todayLike;

    /**
     * 뮤직룸 코멘트 수 (전체)
     */
    private Long totalComment;

    /**
     * 뮤직룸 코멘트 수 (일일)
     */
    private Long todayComment;

    /**
     * 뮤직룸 앨범 정보
     */
    private List<MusicRoomAlbumDto> musicRoomAlbumList;

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    /**
     * defaultMraId is stored separately from the ids inside musicRoomAlbumList, and nothing here
     * checks that it matches one of them.
     */
    public Long getDefaultMraId() {
        return defaultMraId;
    }

    public String getMessage() {
        return message;
    }

    public Long getMrId() {
        return mrId;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object. It is null
     * until setMusicRoomAlbumList runs.
     */
    public List<MusicRoomAlbumDto> getMusicRoomAlbumList() {
        return musicRoomAlbumList;
    }

    /**
     * All six counters are Long, not long, so unboxing a missing one in arithmetic such as
     * getTotalLike() + 1 throws NullPointerException. Test each for null first.
     */
    public Long getTodayComment() {
        return todayComment;
    }

    public Long getTodayLike() {
        return todayLike;
    }

    public Long getTodayVisit() {
        return todayVisit;
    }

    public Long getTotalComment() {
        return totalComment;
    }

    public Long getTotalLike() {
        return totalLike;
    }

    /**
     * Unlike MusicRoomProfileDto, whose totalVisit and todayVisit are primitive longs starting at
     * 0, the visit counts here read as null when the data lacks them.
     */
    public Long getTotalVisit() {
        return totalVisit;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public void setDefaultMraId(Long defaultMraId) {
        this.defaultMraId = defaultMraId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMrId(Long mrId) {
        this.mrId = mrId;
    }

    public void setMusicRoomAlbumList(List<MusicRoomAlbumDto> musicRoomAlbumList) {
        this.musicRoomAlbumList = musicRoomAlbumList;
    }

    public void setTodayComment(Long todayComment) {
        this.todayComment = todayComment;
    }

    public void setTodayLike(Long todayLike) {
        this.todayLike = todayLike;
    }

    public void setTodayVisit(Long todayVisit) {
        this.todayVisit = todayVisit;
    }

    public void setTotalComment(Long totalComment) {
        this.totalComment = totalComment;
    }

    public void setTotalLike(Long totalLike) {
        this.totalLike = totalLike;
    }

    public void setTotalVisit(Long totalVisit) {
        this.totalVisit = totalVisit;
    }

}
