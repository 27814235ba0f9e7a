package com.kakao.music.model.dto;

/**
 * What sharing a music room song posts: its description and image.
 */
public class BgmTrackShareDto extends AbstractDto {
    private String contentDesc;
    private String imageUrl;

    public String getContentDesc() {
        return contentDesc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
