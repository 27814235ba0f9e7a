package com.kakao.music.model.dto.ad;

/**
 * An ad image: its URL, its size as "WIDTHxHEIGHT" and its margins in xhdpi pixels.
 */
public class Image {
    private String url;
    private String size;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public String getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

}
