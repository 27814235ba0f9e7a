/*
 * Extends MusicStoreTitleItem with one period end string and reports MUSIC_PICK_ARTIST_RANK_TITLE.
 */
package app.dto;

import app.model.RecyclerItemType;

public class MusicPickArtistRankTitleItem extends MusicStoreTitleItem {
    /**
     * Kept as raw text; nothing here parses or checks its format.
     */
    public String periodEndAt;

    public String getPeriodEndAt() {
        return periodEndAt;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MUSIC_PICK_ARTIST_RANK_TITLE;
    }

    public void setPeriodEndAt(String periodEndAt) {
        this.periodEndAt = periodEndAt;
    }
}
