/*
 * The artist detail header as a recycler row; its type is always ARTIST_DETAIL_HEADER. All of its
 * fields are exposed through getters only.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

import java.util.List;

/**
 * The head of the artist detail page.
 */
public class ArtistHeaderDto extends AbstractDto implements RecyclerItemTypeProvider {
    /**
     * A primitive, so a missing id reads as 0.
     */
    private long artistId;
    private String displayName;
    private String imageUrl;
    private String artistType;
    private String gender;
    /**
     * No initializer, so this is null when no styles were given.
     */
    private List<StyleDto> styleList;

    public long getArtistId() {
        return artistId;
    }

    public String getArtistType() {
        return artistType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGender() {
        return gender;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.ARTIST_DETAIL_HEADER;
    }

    public List<StyleDto> getStyleList() {
        return styleList;
    }

}
