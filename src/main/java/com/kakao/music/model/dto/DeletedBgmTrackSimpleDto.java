/*
 * Pairs a deleted song's btId with its track summary and a selection flag, and always reports the
 * BGM_TRACK_DELETED_ITEM row type.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

/**
 * A deleted music room song that can be restored, as a selectable row.
 */
public class DeletedBgmTrackSimpleDto extends AbstractDto implements RecyclerItemTypeProvider {
    private Long btId;
    private TrackSimpleDto track;
    /**
     * This is the only field with a setter; it stays false until setSelected(true) marks the row
     * for restoring.
     */
    private boolean selected;

    public Long getBtId() {
        return btId;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.BGM_TRACK_DELETED_ITEM;
    }

    public TrackSimpleDto getTrack() {
        return track;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
