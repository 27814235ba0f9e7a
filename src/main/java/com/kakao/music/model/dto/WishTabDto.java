/*
 * Pairs a suggested-track list with a wish-track list. Unlike most DTOs here, neither list is
 * initialised, so both getters return null until set. The fields are package-private, so classes
 * in this package can also reach them directly.
 */
package com.kakao.music.model.dto;

import java.util.List;

public class WishTabDto extends AbstractDto {
    List<SuggestTrackDto> suggestTrackList;
    List<WishTrackDto> wishTrackList;

    public List<SuggestTrackDto> getSuggestTrackList() {
        return this.suggestTrackList;
    }

    public List<WishTrackDto> getWishTrackList() {
        return this.wishTrackList;
    }

    public void setSuggestTrackList(List<SuggestTrackDto> list) {
        this.suggestTrackList = list;
    }

    public void setWishTrackList(List<WishTrackDto> list) {
        this.wishTrackList = list;
    }
}
