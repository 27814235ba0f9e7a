/*
 * Describes one liked-track row of type LIKE_STORE_TRACK_ITEM, carrying the track's id, name,
 * artist, album and cover image as read-only values.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

/**
 * A liked track; favoriteId is the paging cursor.
 */
public class LikeStoreTrackDto extends AbstractDto implements RecyclerItemTypeProvider {
    /**
     * favoriteId and trackId are primitive longs, so a missing value reads 0 rather than null.
     */
    private long favoriteId;
    private long trackId;
    private String name;
    private String artistName;
    private String albumName;
    private String albumImageUrl;

    public String getAlbumImageUrl() {
        return albumImageUrl;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getArtistName() {
        return artistName;
    }

    public long getFavoriteId() {
        return favoriteId;
    }

    public String getName() {
        return name;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.LIKE_STORE_TRACK_ITEM;
    }

    public long getTrackId() {
        return trackId;
    }

}
