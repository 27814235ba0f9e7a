/*
 * Describes one followed member's music room for a friend list: the room ID, the member, the
 * now-playing count, today's visit, like and comment counts, and an activity detail. The activity
 * detail decides the row kind: getRecyclerItemType asks isAlbumCardType, which checks for an album
 * activity, and picks the album item type or else the track item type.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class FolloweeMusicRoomAlbumDto extends AbstractDto implements RecyclerItemTypeProvider {
    /**
     * Boxed, so it stays null until set, and unboxing it into a long would then throw.
     */
    private Long mrId;
    private MemberSimpleDto member;
    private int nowPlayingCount;
    /** friend 의 오늘 방문/좋아요/댓글 카운트 */
    private int todayVisitCount;
    private int todayLikeCount;
    private int todayCommentCount;

    private MemberActivityDetailDto memberActivityDetail;

    public MemberSimpleDto getMember() {
        return member;
    }

    public MemberActivityDetailDto getMemberActivityDetail() {
        return memberActivityDetail;
    }

    public Long getMrId() {
        return mrId;
    }

    public int getNowPlayingCount() {
        return nowPlayingCount;
    }

    /**
     * True only when both the activity detail and its album activity are present; a missing value
     * at either level gives false instead of a NullPointerException.
     */
    public boolean isAlbumCardType() {
        return memberActivityDetail != null && memberActivityDetail.getMusicRoomAlbumActivity() != null;
    }

    /**
     * Example: a detail whose album activity is null gives the track item type, and so does no
     * detail at all.
     */
    @Override
    public RecyclerItemType getRecyclerItemType() {
        return isAlbumCardType() ? RecyclerItemType.FRIEND_FOLLOWEE_ALBUM_ITEM : RecyclerItemType.FRIEND_FOLLOWEE_TRACK_ITEM;
    }

    public int getTodayCommentCount() {
        return todayCommentCount;
    }

    public int getTodayLikeCount() {
        return todayLikeCount;
    }

    public int getTodayVisitCount() {
        return todayVisitCount;
    }

    public void setMember(MemberSimpleDto member) {
        this.member = member;
    }

    public void setMemberActivityDetail(MemberActivityDetailDto memberActivityDetail) {
        this.memberActivityDetail = memberActivityDetail;
    }

    public void setMrId(Long mrId) {
        this.mrId = mrId;
    }

    public void setNowPlayingCount(int nowPlayingCount) {
        this.nowPlayingCount = nowPlayingCount;
    }

    public void setTodayCommentCount(int todayCommentCount) {
        this.todayCommentCount = todayCommentCount;
    }

    public void setTodayLikeCount(int todayLikeCount) {
        this.todayLikeCount = todayLikeCount;
    }

    public void setTodayVisitCount(int todayVisitCount) {
        this.todayVisitCount = todayVisitCount;
    }
}
