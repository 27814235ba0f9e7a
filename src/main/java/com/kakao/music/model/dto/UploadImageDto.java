package com.kakao.music.model.dto;

import android.net.Uri;

/**
 * An image of a story: the picked file (uri) until it is uploaded, then its url, with its size
 * "WIDTHxHEIGHT".
 */
public class UploadImageDto extends AbstractDto {
    private transient Uri uri;
    private String url;
    private String size;

    public UploadImageDto() {
    }

    public UploadImageDto(Uri uri, String size) {
        this.uri = uri;
        this.size = size;
    }

    public String getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
