package com.kakao.music.model;

/**
 * One timed lyric line as the lyrics screen keeps it; the same line the ID3 reader gives.
 */
public class LyricsInfo extends com.kakao.melonid3.LyricsInfo {

    public LyricsInfo(long time, String text) {
        super(time, text);
    }
}
