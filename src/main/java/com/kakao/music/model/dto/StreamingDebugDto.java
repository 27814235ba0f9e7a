/*
 * Records the details of one playback as plain fields with accessors: track ids, title, lengths,
 * an error code and the requests sent to the streaming server.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

public class StreamingDebugDto extends AbstractDto {
    private Long btId;
    private String errorCode;
    /**
     * Wrapper types, so each of these reads null until set; this class does not fix the units of
     * the two lengths.
     */
    private Integer playLength;
    private Long playSessionId;
    /**
     * Starts as an empty list, so entries can be appended through the getter without a null check.
     * The setter replaces the list and can put null back.
     */
    private List<String> streamingServerRequest = new ArrayList<>();
    private String title;
    private Long trackId;
    private Integer trackLength;

    public Long getBtId() {
        return btId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Integer getPlayLength() {
        return playLength;
    }

    public Long getPlaySessionId() {
        return playSessionId;
    }

    public List<String> getStreamingServerRequest() {
        return streamingServerRequest;
    }

    public String getTitle() {
        return title;
    }

    public Long getTrackId() {
        return trackId;
    }

    public Integer getTrackLength() {
        return trackLength;
    }

    public void setBtId(Long btId) {
        this.btId = btId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setPlayLength(Integer playLength) {
        this.playLength = playLength;
    }

    public void setPlaySessionId(Long playSessionId) {
        this.playSessionId = playSessionId;
    }

    public void setStreamingServerRequest(List<String> streamingServerRequest) {
        this.streamingServerRequest = streamingServerRequest;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackId(Long trackId) {
        this.trackId = trackId;
    }

    public void setTrackLength(Integer trackLength) {
        this.trackLength = trackLength;
    }
}
