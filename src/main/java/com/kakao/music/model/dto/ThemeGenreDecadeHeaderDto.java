/*
 * Header row for one decade. id and displayName are read-only, and categoryType is the only field
 * with a setter. getRecyclerItemType always reports THEME_DECADE_HEADER.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

/**
 * A decade of the decade charts, with the chosen category ("kpop" or "pop").
 */
public class ThemeGenreDecadeHeaderDto extends AbstractDto implements RecyclerItemTypeProvider {
    private long id;
    private String displayName;
    private String categoryType;

    public String getCategoryType() {
        return categoryType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getId() {
        return id;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.THEME_DECADE_HEADER;
    }

    /**
     * The only setter, which lets the caller stamp the chosen category onto the header. Until it
     * is called, getCategoryType returns null.
     */
    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

}
