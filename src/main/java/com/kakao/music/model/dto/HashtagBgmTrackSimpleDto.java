/*
 * Extends a background-music track with now-playing and today's comment, like and visit counts as
 * longs. getRecyclerItemType is overridden to return the hashtag item type, so these entries take
 * hashtag rows instead of the type the parent reports.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;

public class HashtagBgmTrackSimpleDto extends BgmTrackDto {
    /**
     * Counts are 0 until set.
     */
    private long nowPlayingCount;
    private long todayCommentCount;
    private long todayLikeCount;
    private long todayVisitCount;

    public long getNowPlayingCount() {
        return nowPlayingCount;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.HASHTAG_ITEM;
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

    public void setNowPlayingCount(long nowPlayingCount) {
        this.nowPlayingCount = nowPlayingCount;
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
}
