/*
 * Describes one lyrics entry: its type and URL are set at construction, while the text, an auth
 * string and a needAuth flag are filled in later through setters. It always reports the
 * lyrics-detail recycler item type.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class LyricsDto extends AbstractDto implements RecyclerItemTypeProvider {
    private String auth;
    private String lyricsText;
    /**
     * Primitive, so it reads false until setNeedAuth is called.
     */
    private boolean needAuth;
    private String lyricsType;
    private String lyricsUrl;
    /**
     * The only constructor, so every instance must supply a type and a URL, either of which may be
     * null.
     */
    public LyricsDto(String lyricsType, String lyricsUrl) {
        this.lyricsType = lyricsType;
        this.lyricsUrl = lyricsUrl;
    }

    public String getAuth() {
        return auth;
    }

    public String getLyricsText() {
        return lyricsText;
    }

    public String getLyricsType() {
        return lyricsType;
    }

    public String getLyricsUrl() {
        return lyricsUrl;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.LYRICS_DETAIL;
    }

    public boolean isNeedAuth() {
        return needAuth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setLyricsText(String lyricsText) {
        this.lyricsText = lyricsText;
    }

    public void setLyricsType(String lyricsType) {
        this.lyricsType = lyricsType;
    }

    public void setLyricsUrl(String lyricsUrl) {
        this.lyricsUrl = lyricsUrl;
    }

    public void setNeedAuth(boolean needAuth) {
        this.needAuth = needAuth;
    }
}
