/*
 * Read-only data for one theme or genre entry. It keeps a title and a displayName as separate
 * fields, plus a type string, an image URL and a primitive plcId that reads 0 when unset.
 */
package com.kakao.music.model.dto;

/**
 * A theme or genre of the store.
 */
public class ThemeGenreDto extends AbstractDto {
    private long plcId;
    private String type;
    private String title;
    private String displayName;
    private String imageUrl;

    public String getDisplayName() {
        return displayName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getPlcId() {
        return plcId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

}
