/*
 * Holds an album's basic fields with setters for each of them. It also defines two ArrayList-based
 * row holders that group albums for the artist screens.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import com.kakao.music.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An album as lists and tracks carry it.
 */
public class AlbumSimpleDto extends AbstractDto {
    private Long albumId;
    private String name;
    private String imageUrl;
    private String releaseThen;
    /**
     * Starts empty, but setArtistList can replace it with null. That is why
     * getArtistNameListString checks for both cases.
     */
    private List<ArtistSimpleDto> artistList = new ArrayList<>();

    public Long getAlbumId() {
        return albumId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getReleaseThen() {
        return releaseThen;
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReleaseThen(String releaseThen) {
        this.releaseThen = releaseThen;
    }

    public List<ArtistSimpleDto> getArtistList() {
        return artistList;
    }

    /**
     * The artists' display names, "" when there are none.
     */
    public String getArtistNameListString() {
        // A null or empty list returns "" without calling TextFormatUtils. Any other list is
        // formatted by TextFormatUtils.getDisplayNameListString.
        return (artistList == null || artistList.isEmpty()) ? "" : TextFormatUtils.getDisplayNameListString(artistList);
    }

    /**
     * Stores the given reference as is; null is accepted.
     */
    public void setArtistList(List<ArtistSimpleDto> artistList) {
        this.artistList = artistList;
    }

    /**
     * Up to two albums shown side by side in one ARTIST_ALBUM_LIST row.
     */
    public static class AlbumSimpleDtoHolderItem extends ArrayList<AlbumSimpleDto> implements RecyclerItemTypeProvider {
        /**
         * The holder is itself an ArrayList, so albums are added and read with the list methods,
         * and the row type is constant.
         */
        @Override
        public RecyclerItemType getRecyclerItemType() {
            return RecyclerItemType.ARTIST_ALBUM_LIST;
        }
    }

    /**
     * Up to three albums of one detail page (objType 4 artist, 5 album, 6 play list, with its objId) in one row.
     */
    public static class CommonAlbumSimpleDtoHolderItem extends ArrayList<AlbumSimpleDto> implements RecyclerItemTypeProvider {
        /**
         * objId and objType are 0 until set, and 0 matches none of the object types the class
         * comment lists.
         */
        private long objId;
        private int objType;

        public long getObjId() {
            return objId;
        }

        public int getObjType() {
            return objType;
        }

        @Override
        public RecyclerItemType getRecyclerItemType() {
            // Fixed row type for every instance, whatever objType holds.
            return RecyclerItemType.ARTIST_COMMON_ALBUM_LIST;
        }

        public void setObjId(long objId) {
            this.objId = objId;
        }

        public void setObjType(int objType) {
            this.objType = objType;
        }
    }
}
