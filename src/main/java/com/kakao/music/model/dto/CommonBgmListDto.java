/*
 * Holds a list of BgmTrackDto with a separate count and the ids mrId and mraId, and reports
 * COMMON_BGM_TRACK_LIST as its item type. It also carries an isRefresh flag for callers to set.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class CommonBgmListDto extends AbstractDto implements RecyclerItemTypeProvider {

    /**
     * Kept apart from the list; nothing updates it when bgmTrackList changes, so it may not equal
     * bgmTrackList.size().
     */
    private int bgmTrackCount;
    private List<BgmTrackDto> bgmTrackList = new ArrayList<>();
    /**
     * Primitive long, so an unset id reads as 0 rather than null.
     */
    private long mrId;
    private long mraId;

    /**
     * Primitive, false by default; it is exposed as isRefresh() and setRefresh(boolean), so the
     * bean property name is refresh.
     */
    private boolean isRefresh;

    public int getBgmTrackCount() {
        return bgmTrackCount;
    }

    public List<BgmTrackDto> getBgmTrackList() {
        return bgmTrackList;
    }

    public long getMrId() {
        return mrId;
    }

    public long getMraId() {
        return mraId;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.COMMON_BGM_TRACK_LIST;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setBgmTrackCount(int bgmTrackCount) {
        this.bgmTrackCount = bgmTrackCount;
    }

    public void setBgmTrackList(List<BgmTrackDto> bgmTrackList) {
        this.bgmTrackList = bgmTrackList;
    }

    public void setMrId(long mrId) {
        this.mrId = mrId;
    }

    public void setMraId(long mraId) {
        this.mraId = mraId;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
