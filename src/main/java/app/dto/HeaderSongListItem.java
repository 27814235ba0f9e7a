/*
 * Holds a song-list header row's settings: whether to show a total count and its value, whether
 * select-all is enabled, and whether to drop top padding; it reports HEADER_SONG_LIST_ITEM.
 */
package app.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class HeaderSongListItem implements RecyclerItemTypeProvider {
    public boolean showTotalCount;
    /**
     * Stored apart from showTotalCount; setting one does not change the other, so a caller has to
     * set both.
     */
    public int totalCount;
    public boolean enableSelectAll;
    /**
     * All three flags default to false and the count to 0, since no constructor sets them.
     */
    public boolean hideTopPadding;

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.HEADER_SONG_LIST_ITEM;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isEnableSelectAll() {
        return enableSelectAll;
    }

    public boolean isHideTopPadding() {
        return hideTopPadding;
    }

    public boolean isShowTotalCount() {
        return showTotalCount;
    }

    public void setEnableSelectAll(boolean enableSelectAll) {
        this.enableSelectAll = enableSelectAll;
    }

    public void setHideTopPadding(boolean hideTopPadding) {
        this.hideTopPadding = hideTopPadding;
    }

    public void setShowTotalCount(boolean showTotalCount) {
        this.showTotalCount = showTotalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
