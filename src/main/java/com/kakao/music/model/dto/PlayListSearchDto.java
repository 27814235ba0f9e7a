/*
 * One entry of PlayListSearchParentDto.resultList, read through getters only. Unlike
 * PlayListSimpleDto, its plId is primitive, so an unset id reads 0 rather than null. It has no
 * image list and no paging cursor.
 */
package com.kakao.music.model.dto;

/**
 * A play list found by search.
 */
public class PlayListSearchDto extends AbstractDto {
    private long plId;
    private String title;
    private String imageUrl;
    private int trackCount;
    private long likeCount;
    private long commentCount;

    public long getCommentCount() {
        return commentCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public long getPlId() {
        return plId;
    }

    public String getTitle() {
        return title;
    }

    public int getTrackCount() {
        return trackCount;
    }

}
