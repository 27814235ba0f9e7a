/*
 * Carries the lyricist, arranger and composer artist lists and the style list for a track. It
 * identifies itself as a TRACK_INTRODUCE item through getRecyclerItemType. Each list starts empty
 * and is exposed by reference through its getter, and each setter replaces the list object
 * outright.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class TrackIntroduceDto extends AbstractDto implements RecyclerItemTypeProvider {
    /**
     * The lists are initialised so a fresh object yields empty lists instead of null; passing null
     * to a setter undoes that for that list.
     */
    private List<ArtistSimpleDto> lyricistList = new ArrayList();
    private List<ArtistSimpleDto> arrangerList = new ArrayList();
    private List<ArtistSimpleDto> composerList = new ArrayList();
    private List<StyleDto> styleList = new ArrayList();

    public List<ArtistSimpleDto> getArrangerList() {
        return this.arrangerList;
    }

    public List<ArtistSimpleDto> getComposerList() {
        return this.composerList;
    }

    public List<ArtistSimpleDto> getLyricistList() {
        return this.lyricistList;
    }

    /**
     * The result is constant and independent of the lists, including when all four are empty.
     */
    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.TRACK_INTRODUCE;
    }

    public List<StyleDto> getStyleList() {
        return this.styleList;
    }

    public void setArrangerList(List<ArtistSimpleDto> list) {
        this.arrangerList = list;
    }

    public void setComposerList(List<ArtistSimpleDto> list) {
        this.composerList = list;
    }

    public void setLyricistList(List<ArtistSimpleDto> list) {
        this.lyricistList = list;
    }

    public void setStyleList(List<StyleDto> list) {
        this.styleList = list;
    }
}
