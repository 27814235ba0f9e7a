package com.kakao.music.model;

/**
 * Request body of the link scrap call: the link and who asks for it.
 */
public class ScrapData extends AbstractModel {
    private String url;
    private String origin;

    public String getUrl() {
        return url;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
