/*
 * The row is itself the ArrayList of stories it shows. Callers add stories with the list methods
 * and then mark the row's place with the two flags.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

import java.util.ArrayList;

/**
 * One row of featured stories; the first and last rows get extra padding.
 */
public class FeaturedBgmTrackViewHolderItem extends ArrayList<FeaturedBgmTrackDto> implements RecyclerItemTypeProvider {
    /**
     * Both flags default to false, and a section with a single row can have both set to true.
     */
    private boolean firstItem;
    private boolean lastItem;

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.FEATURED_BGM_TRACK_ITEM;
    }

    public boolean isFirstItem() {
        return firstItem;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setFirstItem(boolean firstItem) {
        this.firstItem = firstItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

}
