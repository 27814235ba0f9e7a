/*
 * Describes one of the member's albums with read-only values; maId is a boxed Long that can be
 * null, while trackCount reads 0 when it is absent.
 */
package com.kakao.music.model.dto;

/**
 * One of the member's own albums (my albums).
 */
public class MyAlbumDto extends AbstractDto {
    private Long maId;
    private String maName;
    private String imageUrl;
    private int trackCount;
    private String regAt;

    public String getImageUrl() {
        return imageUrl;
    }

    public Long getMaId() {
        return maId;
    }

    public String getMaName() {
        return maName;
    }

    public String getRegAt() {
        return regAt;
    }

    public int getTrackCount() {
        return trackCount;
    }

}
