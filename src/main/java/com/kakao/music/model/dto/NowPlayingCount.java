/*
 * Wraps a single int count behind a getter and setter; it reads 0 until set.
 */
package com.kakao.music.model.dto;

/**
 * NowPlaying 수
 */
public class NowPlayingCount extends AbstractDto {
    private int nowPlayingCount;

    public int getNowPlayingCount() {
        return nowPlayingCount;
    }

    public void setNowPlayingCount(int nowPlayingCount) {
        this.nowPlayingCount = nowPlayingCount;
    }
}
