/*
 * Bundles a titled track list with the object it belongs to, so it can be shown as a single row of
 * type COMMON_TRACK_LIST. Every field has a setter, so the caller builds the row field by field.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The track list of a detail page (objType 4 artist, 5 album, 6 play list, 8 video, with its
 * objId), as one row.
 */
public class CommonTrackListDto extends AbstractDto implements RecyclerItemTypeProvider {
    private String name;
    private long objId;
    private int objType;
    /**
     * trackCount is a boxed Integer that stays null until setTrackCount runs. Nothing here ties it
     * to trackDtoList.size().
     */
    private Integer trackCount;
    /**
     * Starts as an empty list, so getTrackDtoList is not null unless setTrackDtoList(null) is
     * called.
     */
    private List<TrackDto> trackDtoList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public long getObjId() {
        return objId;
    }

    public int getObjType() {
        return objType;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.COMMON_TRACK_LIST;
    }

    public Integer getTrackCount() {
        return trackCount;
    }

    public List<TrackDto> getTrackDtoList() {
        return trackDtoList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public void setTrackCount(Integer trackCount) {
        this.trackCount = trackCount;
    }

    public void setTrackDtoList(List<TrackDto> trackDtoList) {
        this.trackDtoList = trackDtoList;
    }

}
