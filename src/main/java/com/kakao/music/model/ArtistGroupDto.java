/*
 * Groups a list of artists under an object id and type, and always reports itself as an
 * ARTIST_DETAIL_GROUP recycler row.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.AbstractDto;
import com.kakao.music.model.dto.ArtistSimpleV2Dto;

import java.util.ArrayList;
import java.util.List;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class ArtistGroupDto extends AbstractDto implements RecyclerItemTypeProvider {

    /**
     * Starts as an empty list, so getArtistList returns null only if setArtistList was given null.
     */
    List<ArtistSimpleV2Dto> artistList = new ArrayList<>();

    /**
     * Both primitives read as 0 until set, so a zero id can mean either unset or a real zero.
     */
    private long objId;
    private int objType;

    public List<ArtistSimpleV2Dto> getArtistList() {
        return this.artistList;
    }

    public long getObjId() {
        return this.objId;
    }

    public int getObjType() {
        return this.objType;
    }

    @Override
    public RecyclerItemType getRecyclerItemType()
    {
        return RecyclerItemType.ARTIST_DETAIL_GROUP;
    }

    public void setArtistList(List<ArtistSimpleV2Dto> artistList) {
        this.artistList = artistList;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

}
