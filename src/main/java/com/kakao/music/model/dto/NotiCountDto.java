/*
 * Holds two int values behind plain accessors; both read 0 until set.
 */
package com.kakao.music.model.dto;

public class NotiCountDto extends AbstractDto {
    /**
     * Plain int, so it cannot hold values beyond Integer.MAX_VALUE.
     */
    int latestMyNotiId;
    int newMyNotiCount;

    public int getLatestMyNotiId() {
        return latestMyNotiId;
    }

    public int getNewMyNotiCount() {
        return newMyNotiCount;
    }

    public void setLatestMyNotiId(int latestMyNotiId) {
        this.latestMyNotiId = latestMyNotiId;
    }

    public void setNewMyNotiCount(int newMyNotiCount) {
        this.newMyNotiCount = newMyNotiCount;
    }
}
