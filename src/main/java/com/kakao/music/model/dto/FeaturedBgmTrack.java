/*
 * Gives the featured stories section a title and its list of stories, and always reports the
 * MAIN_PICK_STORY row type.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The featured stories section of the pick screen.
 */
public class FeaturedBgmTrack extends AbstractDto implements RecyclerItemTypeProvider {
    private String title;
    /**
     * Starts as an empty list and no setter replaces it, so it stays non-null unless it is
     * assigned from outside the class.
     */
    private List<FeaturedBgmTrackDto> bgmTrackList = new ArrayList<>();

    public List<FeaturedBgmTrackDto> getBgmTrackList() {
        return bgmTrackList;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MAIN_PICK_STORY;
    }

    public String getTitle() {
        return title;
    }

}
