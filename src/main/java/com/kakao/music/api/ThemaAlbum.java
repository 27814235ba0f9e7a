package com.kakao.music.api;

/**
 * A theme album of the old store, as its header shows it.
 */
public class ThemaAlbum {
    public String imageUrl; // 테마 앨범 이미지 URL
    public String title; // 테마 앨범명
    public String subtitle; // 부제
    public String releaseDate; // 등록일 (yyyyMMdd, yyyyMM or yyyy)
    public int trackCount; // 곡 수
}
