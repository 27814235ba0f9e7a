/*
 * One page of friend notifications: the rows, a hasMore flag and a timestamp, all set from outside
 * and returned unchanged.
 */
package com.kakao.music.model.dto;

import java.util.List;

public class NotiFriendListDto  extends AbstractDto {
    private boolean hasMore;
    /**
     * Stored as given; nothing here derives it from the last row in notiList.
     */
    private long lastTimestamp;
    private List<NotiFriendDto> notiList;

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public List<NotiFriendDto> getNotiList() {
        return notiList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public void setNotiList(List<NotiFriendDto> notiList) {
        this.notiList = notiList;
    }
}
