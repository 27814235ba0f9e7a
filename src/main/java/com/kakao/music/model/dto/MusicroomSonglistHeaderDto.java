/*
 * Extends the inherited profile data with one flag and tags the object with the song header view
 * type, so recycler lists can pick its layout.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class MusicroomSonglistHeaderDto extends MusicRoomProfileDto implements RecyclerItemTypeProvider {
    /**
     * Defaults to false until set.
     */
    private boolean isSimpleBgmListMode;

    public boolean isSimpleBgmListMode() {
        return isSimpleBgmListMode;
    }

    public void setSimpleBgmListMode(boolean simpleBgmListMode) {
        isSimpleBgmListMode = simpleBgmListMode;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MUSICROOM_SONG_HEADER_ITEM;
    }
}
