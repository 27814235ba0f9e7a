package com.kakao.music.model.dto;

/**
 * ad content 를 저장하고 조회하는 객체의 interface
 */
public interface IAdContent {
    /**
     * Ad contents are keyed by a long index.
     */
    boolean containsAdContent(long playListSuggestionAdIndex);
    AdContentDto getAdContent(long index);
    void putAdContent(AdContentDto adContentDto);

}
