package com.kakao.music.model.dto;

/**
 * A music room ad: a video ("youtube", "kakaotv") or a link, with its title and image.
 */
public class MusicRoomAdDto extends AbstractDto {
    private String type;
    private String title;
    private String imageUrl;
    private String linkUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

}
