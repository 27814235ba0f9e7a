/*
 * Extends an album search entry with a title, pivot and list ids, and comment and like counts, and
 * reports a fixed liked-store-music-list recycler item type. Every numeric field is a primitive
 * long, so absent values read as 0 rather than null.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class LikeStoreMusicListDto extends AlbumSearchDto implements RecyclerItemTypeProvider {

    /**
     * These three fields are package-private rather than private, so other classes in this package
     * can read or write them directly without the setters.
     */
    long commentCount;
    long likeCount;
    private long pivotId;
    long plId;
    private String title;

    public long getCommentCount() {
        return commentCount;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public long getPivotId() {
        return pivotId;
    }

    public long getPlId() {
        return plId;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.LIKE_STORE_MUSIC_LIST_ITEM;
    }

    public String getTitle() {
        return title;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setPivotId(long pivotId) {
        this.pivotId = pivotId;
    }

    public void setPlId(long plId) {
        this.plId = plId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
