package com.kakao.music.api;

/**
 * An album of the old store, as its header shows it.
 */
public class Album {
    public String imageUrl; // 앨범 이미지 URL
    public String title; // 앨범명
    public String subtitle; // 부제
    public String releaseDate; // 발매일 (yyyyMMdd, yyyyMM or yyyy)
}
