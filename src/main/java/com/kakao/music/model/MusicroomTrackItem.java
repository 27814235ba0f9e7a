package com.kakao.music.model;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import com.kakao.music.model.dto.TrackDto;

/**
 * A track row of a music room screen. It shows as MUSICROOM_TRACK_ITEM unless another row type is
 * set.
 */
public class MusicroomTrackItem implements RecyclerItemTypeProvider {
    private TrackDto trackDto;
    private RecyclerItemType recyclerItemType = RecyclerItemType.MUSICROOM_TRACK_ITEM;

    public MusicroomTrackItem(TrackDto trackDto) {
        this.trackDto = trackDto;
    }

    public TrackDto getTrackDto() {
        return trackDto;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return recyclerItemType;
    }

    public void setRecyclerItemType(RecyclerItemType recyclerItemType) {
        this.recyclerItemType = recyclerItemType;
    }
}
