/*
 * Describes one liked-artist row of type LIKE_STORE_ARTIST_ITEM; all values are read through
 * getters, and nothing in the class changes them.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

/**
 * A liked artist; favoriteId is the paging cursor.
 */
public class LikeStoreArtistDto extends AbstractDto implements RecyclerItemTypeProvider {
    /**
     * favoriteId is a primitive long, so a missing value reads 0. The type, gender and genre
     * fields below are kept as raw strings and are not checked here.
     */
    private long favoriteId;
    private long artistId;
    private String name;
    private String imageUrl;
    private String type;
    private String gender;
    private String genre;

    public long getArtistId() {
        return artistId;
    }

    public long getFavoriteId() {
        return favoriteId;
    }

    public String getGender() {
        return gender;
    }

    public String getGenre() {
        return genre;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.LIKE_STORE_ARTIST_ITEM;
    }

    public String getType() {
        return type;
    }

}
