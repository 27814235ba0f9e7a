/*
 * Pairs a lyrics type with an ETag string; both come from the constructor, stay mutable through
 * setters, and are printed quoted by toString.
 */
package com.kakao.music.model.dto;

public class LyricsCacheDto extends AbstractDto {

    private String lyricsType;
    private String ETag;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * given both values.
     */
    public  LyricsCacheDto(String lyricsType, String ETag) {
        this.lyricsType = lyricsType;
        this.ETag = ETag;
    }
    public String getETag() {
        return ETag;
    }

    public String getLyricsType() {
        return lyricsType;
    }

    public void setETag(String ETag) {
        this.ETag = ETag;
    }

    public void setLyricsType(String lyricsType) {
        this.lyricsType = lyricsType;
    }

    @Override
    public String toString() {
        return "LyricsCacheDto{" +
                "lyricsType='" + lyricsType + '\'' +
                ", ETag='" + ETag + '\'' +
                '}';
    }
}
