package com.kakao.music.api;

/**
 * An artist of the old store, as its header shows it.
 */
public class Artist {
    public String imageUrl; // 아티스트 이미지 URL
    public String name; // 아티스트명
    public String nameSub; // 다른 이름
    public String nameSuffix; // 이름 뒤에 붙는 구분
    public int debutYear; // 데뷔 연도
    public String info; // 소개
}
