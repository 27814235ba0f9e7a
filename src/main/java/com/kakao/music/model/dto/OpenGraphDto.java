/*
 * Holds a link preview that callers fill through the setters and read back through the getters.
 * getLinkTitle derives a shorter display form of the URL from the stored url field.
 */
package com.kakao.music.model.dto;

/**
 * The link preview of a story: title, description, image and URL (shown without its scheme).
 */
public class OpenGraphDto extends AbstractDto {
    private String title;
    private String description;
    private String image;
    private String url;

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLinkTitle() {
        return url == null ? null : url.replaceFirst("http://", "").replaceFirst("https://", "");
    }
}
