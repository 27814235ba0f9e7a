/*
 * Holds nine values, two boxed Longs and seven strings, each behind a plain getter and setter.
 * Because no field is primitive, every one stays null until set, so readers must handle null for
 * any of them. No field is parsed, validated or checked against another; for example, the type
 * strings are never matched against url.
 */
package com.kakao.music.model.dto;

public class PathDto extends AbstractDto {
    private String bitrateType;
    private Long contentId;
    /**
     * Stored and returned as an opaque string.
     */
    private String decKey;
    private String encodingType;
    /**
     * Boxed, so an unknown length reads null rather than 0; unboxing it into a long would throw
     * NullPointerException.
     */
    private Long length;
    private String lyricsType;
    private String lyricsUrl;
    private String protocolType;
    private String url;

    public String getBitrateType() {
        return bitrateType;
    }

    public Long getContentId() {
        return contentId;
    }

    public String getDecKey() {
        return decKey;
    }

    public String getEncodingType() {
        return encodingType;
    }

    public Long getLength() {
        return length;
    }

    public String getLyricsType() {
        return lyricsType;
    }

    public String getLyricsUrl() {
        return lyricsUrl;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public String getUrl() {
        return url;
    }

    public void setBitrateType(String bitrateType) {
        this.bitrateType = bitrateType;
    }

    public void setContentId(Long contentId) {
        this.contentId = contentId;
    }

    public void setDecKey(String decKey) {
        this.decKey = decKey;
    }

    public void setEncodingType(String encodingType) {
        this.encodingType = encodingType;
    }

    public void setLength(Long length) {
        this.length = length;
    }

    public void setLyricsType(String lyricsType) {
        this.lyricsType = lyricsType;
    }

    public void setLyricsUrl(String lyricsUrl) {
        this.lyricsUrl = lyricsUrl;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
