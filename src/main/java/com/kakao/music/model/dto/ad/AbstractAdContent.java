package com.kakao.music.model.dto.ad;

/**
 * Fields every ad content type has; AdContentHelper picks the subclass from the ad's content type.
 */
public class AbstractAdContent {
    private String imageUrl;
    private String linkUrl;
    private String caption;
    private String textAlign;
    private String textVerticalAlign;
    private String backgroundColor;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getCaption() {
        return caption;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public String getTextVerticalAlign() {
        return textVerticalAlign;
    }

}
