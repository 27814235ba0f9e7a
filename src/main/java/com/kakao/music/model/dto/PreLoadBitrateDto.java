/*
 * Extends the inherited bitrate data with two boxed ids, a primitive time value and a stream info
 * object, all stored as given.
 */
package com.kakao.music.model.dto;

import app.player.task.StreamInfoDto;

public class PreLoadBitrateDto extends BitrateDto {
    private Long btId;
    /**
     * Primitive long defaulting to 0; no unit or clock source is fixed here, so callers decide
     * what it measures.
     */
    private long preLoadTime;
    private StreamInfoDto sourceInfo;
    private Long trackId;

    public Long getBtId() {
        return btId;
    }

    public long getPreLoadTime() {
        return preLoadTime;
    }

    public StreamInfoDto getSourceInfo() {
        return sourceInfo;
    }

    public Long getTrackId() {
        return trackId;
    }

    public void setBtId(Long btId) {
        this.btId = btId;
    }

    public void setPreLoadTime(long preLoadTime) {
        this.preLoadTime = preLoadTime;
    }

    public void setSourceInfo(StreamInfoDto sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public void setTrackId(Long trackId) {
        this.trackId = trackId;
    }
}
