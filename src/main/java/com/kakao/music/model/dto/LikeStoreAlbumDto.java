/*
 * Extends an album search entry with an artist name and tags it as a liked store album row through
 * a fixed recycler item type.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class LikeStoreAlbumDto extends AlbumSearchDto implements RecyclerItemTypeProvider {

    private String artistName;

    public String getArtistName() {
        return artistName;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.LIKE_STORE_ALBUM_ITEM;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }
}
