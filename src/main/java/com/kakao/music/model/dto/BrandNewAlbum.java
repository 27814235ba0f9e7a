/*
 * Holds two album lists, internal and overseas, and always reports the BRAND_NEW_ALBUM recycler
 * item type regardless of content. Unlike most classes here it does not extend AbstractDto.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class BrandNewAlbum implements RecyclerItemTypeProvider {

    /**
     * No initializer, so both lists are null until their setters run, and the getters return the
     * stored lists themselves, not copies.
     */
    private ArrayList<AlbumSimpleDto> brandNewInternalAlbumList;
    private ArrayList<AlbumSimpleDto> brandNewOverseasAlbumList;

    public ArrayList<AlbumSimpleDto> getBrandNewInternalAlbumList() {
        return brandNewInternalAlbumList;
    }

    public ArrayList<AlbumSimpleDto> getBrandNewOverseasAlbumList() {
        return brandNewOverseasAlbumList;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.BRAND_NEW_ALBUM;
    }

    public void setBrandNewInternalAlbumList(
            ArrayList<AlbumSimpleDto> brandNewInternalAlbumList
    ) {
        this.brandNewInternalAlbumList = brandNewInternalAlbumList;
    }

    public void setBrandNewOverseasAlbumList(
            ArrayList<AlbumSimpleDto> brandNewOverseasAlbumList
    ) {
        this.brandNewOverseasAlbumList = brandNewOverseasAlbumList;
    }

}
