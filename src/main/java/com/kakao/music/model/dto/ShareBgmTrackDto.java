package com.kakao.music.model.dto;

import app.model.RecyclerItemType;

/**
 * A music room song offered for sharing, as a selectable row.
 */
public class ShareBgmTrackDto extends BgmTrackDto {
    private boolean selected;

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.BGM_TRACK_SHARE_LIST;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
