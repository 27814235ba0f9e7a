/*
 * Short form of a play list used as a list row. getRecyclerItemType always reports PLAYLIST_ITEM,
 * so every instance is drawn by the same row type.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

import java.util.List;

/**
 * A play list in short; pivotId is the paging cursor.
 */
public class PlayListSimpleDto extends AbstractDto implements RecyclerItemTypeProvider {
    private Long plId;
    private String title;
    private String imageUrl;
    private int trackCount;
    private long likeCount;
    private long commentCount;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private long pivotId;
    /**
     * Kept beside the single imageUrl. Both are returned exactly as stored, and either is null
     * when never set.
     */
    private List<String> imageUrlList;

    public long getCommentCount() {
        return commentCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public long getPivotId() {
        return pivotId;
    }

    public Long getPlId() {
        return plId;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.PLAYLIST_ITEM;
    }

    public String getTitle() {
        return title;
    }

    public int getTrackCount() {
        return trackCount;
    }

}
