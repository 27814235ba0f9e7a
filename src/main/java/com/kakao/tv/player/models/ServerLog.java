/*
 * Carries one log event for the server: an action code, optionally a video type, and a play time
 * in milliseconds. Three constructors let callers supply one, two or all three values. Fields that
 * are not given keep Java defaults, null for videoType and 0 for playTimeMs.
 */
package com.kakao.tv.player.models;

import com.kakao.tv.player.listener.LogListener;

public class ServerLog {
    public LogListener.ActionCode actionCode;
    public LogListener.VideoType videoType;
    /**
     * Milliseconds as an int; it stays 0 unless the three-argument constructor or setPlayTimeMs
     * sets it.
     */
    public int playTimeMs;

    public ServerLog(LogListener.ActionCode actionCode) {
        this.actionCode = actionCode;
    }

    public LogListener.ActionCode getActionCode() {
        return actionCode;
    }

    public int getPlayTimeMs() {
        return playTimeMs;
    }

    public LogListener.VideoType getVideoType() {
        return videoType;
    }

    public void setActionCode(LogListener.ActionCode actionCode) {
        this.actionCode = actionCode;
    }

    public void setPlayTimeMs(int playTimeMs) {
        this.playTimeMs = playTimeMs;
    }

    public void setVideoType(LogListener.VideoType videoType) {
        this.videoType = videoType;
    }

    public ServerLog(LogListener.ActionCode actionCode, LogListener.VideoType videoType) {
        this.actionCode = actionCode;
        this.videoType = videoType;
    }

    public ServerLog(LogListener.ActionCode actionCode, LogListener.VideoType videoType, int playTimeMs) {
        this.actionCode = actionCode;
        this.videoType = videoType;
        this.playTimeMs = playTimeMs;
    }
}
