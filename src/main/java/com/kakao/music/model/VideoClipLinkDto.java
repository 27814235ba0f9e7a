/*
 * Read-only holder of one clip's id, title and thumbnail link; it has getters only.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.AbstractDto;

/**
 * One clip of a store video channel.
 */
public class VideoClipLinkDto extends AbstractDto {
    /**
     * A primitive, so a missing id reads as 0, not null.
     */
    private long clipLinkId;
    private String title;
    private String thumbnailUrl;

    public long getClipLinkId() {
        return clipLinkId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

}
