/*
 * Describes one on-air track entry. It links a TrackDto and its trackId to the channel and program
 * it played on, and keeps the start time, play time and last update time as given. It implements
 * RecyclerItemTypeProvider, so every instance reports the same fixed item type. An isFirstItem
 * flag lets callers mark one entry apart from the rest.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class BroadcastTrackDetail extends AbstractDto implements RecyclerItemTypeProvider {

    private BroadcastChannelSimple broadcastChannel;
    private BroadcastProgramSimple broadcastProgram;
    /**
     * Primitive, so it starts false and stays false until setIsFirstItem(true) is called; the
     * accessors are named isFirstItem and setIsFirstItem.
     */
    private boolean isFirstItem;
    private String lastUpdateAt;
    private Integer playTime;
    private String startAt;
    private TrackDto track;
    private Long trackId;

    public BroadcastChannelSimple getBroadcastChannel() {
        return broadcastChannel;
    }

    public BroadcastProgramSimple getBroadcastProgram() {
        return broadcastProgram;
    }

    public String getLastUpdateAt() {
        return lastUpdateAt;
    }

    public Integer getPlayTime() {
        return playTime;
    }

    /**
     * Returns ONAIR_ITEM for every instance, whatever its fields hold.
     */
    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.ONAIR_ITEM;
    }

    public String getStartAt() {
        return startAt;
    }

    public TrackDto getTrack() {
        return track;
    }

    public Long getTrackId() {
        return trackId;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public void setBroadcastChannel(BroadcastChannelSimple broadcastChannel) {
        this.broadcastChannel = broadcastChannel;
    }

    public void setBroadcastProgram(BroadcastProgramSimple broadcastProgram) {
        this.broadcastProgram = broadcastProgram;
    }

    public void setIsFirstItem(boolean isFirstItem) {
        this.isFirstItem = isFirstItem;
    }

    public void setLastUpdateAt(String lastUpdateAt) {
        this.lastUpdateAt = lastUpdateAt;
    }

    public void setPlayTime(Integer playTime) {
        this.playTime = playTime;
    }

    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    public void setTrack(TrackDto track) {
        this.track = track;
    }

    public void setTrackId(Long trackId) {
        this.trackId = trackId;
    }
}
