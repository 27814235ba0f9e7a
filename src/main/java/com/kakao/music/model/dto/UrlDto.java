package com.kakao.music.model.dto;

/**
 * A URL answer (a short link to share).
 */
public class UrlDto extends AbstractDto {
    private String url;

    public String getUrl() {
        return url;
    }

}
