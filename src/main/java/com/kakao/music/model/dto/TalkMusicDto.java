/*
 * Read-only card data: a title, a subtitle and an image URL, each returned as stored and null when
 * never set.
 */
package com.kakao.music.model.dto;

/**
 * A special music card of the store.
 */
public class TalkMusicDto extends AbstractDto {
    private String title;
    private String subTitle;
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

}
