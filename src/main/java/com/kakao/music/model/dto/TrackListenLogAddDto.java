/*
 * Groups the values that describe one play of a track: ids, a play time string, a session id,
 * played time, a limit and the track length. It only stores and returns them, and playTime alone
 * has a default.
 */
package com.kakao.music.model.dto;

public class TrackListenLogAddDto extends AbstractDto {
    private Long btId;
    private String playAt;
    private Long playSessionId;
    /**
     * playTime starts at 0L, so a caller that never sets it still reads 0, while the other Long
     * fields read null until set; setPlayTime(null) brings back null.
     */
    private Long playTime = 0L;
    private Long playbackTimeLimit;
    private Long trackId;
    private Long trackLength;

    public Long getBtId() {
        return this.btId;
    }

    public String getPlayAt() {
        return this.playAt;
    }

    public Long getPlaySessionId() {
        return this.playSessionId;
    }

    public Long getPlayTime() {
        return this.playTime;
    }

    public Long getPlaybackTimeLimit() {
        return this.playbackTimeLimit;
    }

    public Long getTrackId() {
        return this.trackId;
    }

    public Long getTrackLength() {
        return this.trackLength;
    }

    public void setBtId(Long l) {
        this.btId = l;
    }

    public void setPlayAt(String playAt) {
        this.playAt = playAt;
    }

    public void setPlaySessionId(Long l) {
        this.playSessionId = l;
    }

    public void setPlayTime(Long l) {
        this.playTime = l;
    }

    public void setPlaybackTimeLimit(Long l) {
        this.playbackTimeLimit = l;
    }

    public void setTrackId(Long l) {
        this.trackId = l;
    }

    public void setTrackLength(Long l) {
        this.trackLength = l;
    }
}
