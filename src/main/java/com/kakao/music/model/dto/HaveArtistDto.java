/*
 * Describes one artist row in the music room search grouping, always of row type
 * MUSICROOM_SEARCH_GROUP_ARTIST.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

/**
 * An artist of a music room album with the number of its songs there.
 */
public class HaveArtistDto extends AbstractDto implements RecyclerItemTypeProvider {
    private long artistId;
    private String artistName;
    private String artistImage;
    /**
     * bgmCount is a primitive int, so it reads 0 when no count was given; like the other fields,
     * nothing in this class assigns it.
     */
    private int bgmCount;

    public long getArtistId() {
        return artistId;
    }

    public String getArtistImage() {
        return artistImage;
    }

    public String getArtistName() {
        return artistName;
    }

    public int getBgmCount() {
        return bgmCount;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MUSICROOM_SEARCH_GROUP_ARTIST;
    }

}
