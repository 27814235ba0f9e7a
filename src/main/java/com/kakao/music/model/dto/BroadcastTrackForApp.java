/*
 * Wraps a list of BroadcastTrackDetail entries together with a date string and the prevDate and
 * nextDate strings, all held as given with no parsing.
 */
package com.kakao.music.model.dto;

import java.util.List;

public class BroadcastTrackForApp extends AbstractDto {
    /**
     * Not initialised, so it stays null until setBroadcastTrackList is called; callers must
     * null-check it before iterating.
     */
    private List<BroadcastTrackDetail> broadcastTrackList;
    private String date;
    private String nextDate;
    private String prevDate;

    public List<BroadcastTrackDetail> getBroadcastTrackList() {
        return broadcastTrackList;
    }

    public String getDate() {
        return date;
    }

    public String getNextDate() {
        return nextDate;
    }

    public String getPrevDate() {
        return prevDate;
    }

    public void setBroadcastTrackList(List<BroadcastTrackDetail> broadcastTrackList) {
        this.broadcastTrackList = broadcastTrackList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNextDate(String nextDate) {
        this.nextDate = nextDate;
    }

    public void setPrevDate(String prevDate) {
        this.prevDate = prevDate;
    }
}
