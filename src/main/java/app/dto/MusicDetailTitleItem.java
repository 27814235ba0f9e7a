/*
 * Reuses every field of MusicStoreTitleItem and only reports MUSIC_DETAIL_TITLE instead.
 */
package app.dto;

import app.model.RecyclerItemType;

public class MusicDetailTitleItem extends MusicStoreTitleItem {

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MUSIC_DETAIL_TITLE;
    }
}
