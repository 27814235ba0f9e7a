/*
 * Carries the outcome of a request for a track's source. That outcome is a result code with a
 * description, target title and URL, a PathDto, the track id and a wish flag. The public
 * RESULT_CODE_* constants hold code strings for use outside the class; nothing inside reads them
 * or checks resultCode against them. resultCode starts as "ITEM_FULL", the same text as
 * RESULT_CODE_ITEM_FULL, so an object whose code was never set reads as that result.
 */
package com.kakao.music.model.dto;

public class TrackSourceDto extends AbstractDto {
    public static final String RESULT_CODE_BGM_FULL = "BGM_FULL";
    /**
     * This value matches its constant's full name, while the other constants' values leave out the
     * RESULT_CODE_ prefix.
     */
    public static final String RESULT_CODE_CLIENT_CUSTOM = "RESULT_CODE_CLIENT_CUSTOM";
    public static final String RESULT_CODE_CP_LIMIT_1MINUTE = "CP_LIMIT_1MINUTE";
    public static final String RESULT_CODE_CP_LIMIT_PC_1MINUTE = "CP_LIMIT_PC_1MINUTE";
    public static final String RESULT_CODE_ITEM_FULL = "ITEM_FULL";
    public static final String RESULT_CODE_NO_ITEM_1MINUTE = "NO_ITEM_1MINUTE";
    public static final String RESULT_CODE_SIMULTANEOUS_TRACK_PLAY_1MINUTE = "SIMULTANEOUS_TRACK_PLAY_1MINUTE";
    /**
     * path starts as a new PathDto, so getPath is non-null until setPath(null) is called.
     */
    private PathDto path = new PathDto();
    private String resultCode = "ITEM_FULL";
    private String resultDescription;
    private String resultTargetTitle;
    private String resultTargetUrl;
    private Long trackId;
    /**
     * wishYn defaults to "N" and has no boolean helper, so readers compare the text directly.
     */
    private String wishYn = "N";

    public PathDto getPath() {
        return this.path;
    }

    public String getResultCode() {
        return this.resultCode;
    }

    public String getResultDescription() {
        return this.resultDescription;
    }

    public String getResultTargetTitle() {
        return this.resultTargetTitle;
    }

    public String getResultTargetUrl() {
        return this.resultTargetUrl;
    }

    public Long getTrackId() {
        return this.trackId;
    }

    public String getWishYn() {
        return this.wishYn;
    }

    public void setPath(PathDto pathDto) {
        this.path = pathDto;
    }

    public void setResultCode(String str) {
        this.resultCode = str;
    }

    public void setResultDescription(String str) {
        this.resultDescription = str;
    }

    public void setResultTargetTitle(String str) {
        this.resultTargetTitle = str;
    }

    public void setResultTargetUrl(String str) {
        this.resultTargetUrl = str;
    }

    public void setTrackId(Long trackId) {
        this.trackId = trackId;
    }

    public void setWishYn(String wishYn) {
        this.wishYn = wishYn;
    }
}
