/*
 * Holds one broadcast program's data in plain mutable fields, each with a getter and a setter, and
 * nests a BroadcastChannelSimpleDto for its channel. No accessor validates, converts or copies
 * anything. Each setter stores the given reference as it is, and each getter returns it, so null
 * goes in and comes out unchanged. If a caller mutates the nested channel, every holder of this
 * object sees the change. Dates, times and flags are kept as raw strings, so any parsing or
 * comparison is left to the code that reads them.
 */
package com.kakao.music.model.dto;

public class BroadcastProgramDto extends AbstractDto {

    /**
     * Boxed Long rather than long, so an id that was never set reads as null instead of zero;
     * callers must check it before unboxing.
     */
    private Long bpId;
    private String bpName;
    /**
     * Held by reference; setBroadcastChannel does not copy it, so two programs given the same
     * object share one channel instance.
     */
    private BroadcastChannelSimpleDto broadcastChannel;
    /**
     * The day, the time and the most recent schedule start are separate strings with no format
     * enforced here. They can disagree with startDate and endDate, and nothing in this class
     * reconciles them.
     */
    private String broadcastDayOfWeek;
    private String broadcastScheduleRecentStartAt;
    private String broadcastTime;
    private String datahubProgramId;
    private String datahubProgramType;
    private String description;
    private String endDate;
    private String endTime;
    /**
     * Stored as a string, not a boolean, so code that reads it must compare the exact text it
     * expects; a null value matches neither outcome.
     */
    private String endYn;
    private String epgProgramMasterId;
    private String homepage;
    private String imageUrl;
    private String keyword;
    /**
     * Boxed Integer, so an unset level is null; unboxing it or comparing it with == without a null
     * check can fail.
     */
    private Integer level;
    private String likeYn;
    private String nameImageUrl;
    /**
     * Kept beside parentBpName as two independent fields; setting one never updates the other, so
     * a caller that changes the parent must set both.
     */
    private Long parentBpId;
    private String parentBpName;
    /**
     * startDate, startTime, endDate and endTime are four independent strings. Combining them into
     * a point in time is left to callers, and nothing checks that start comes before end.
     */
    private String startDate;
    private String startTime;
    private String status;


    public Long getBpId() {
        return bpId;
    }

    public String getBpName() {
        return bpName;
    }

    public BroadcastChannelSimpleDto getBroadcastChannel() {
        return broadcastChannel;
    }

    public String getBroadcastDayOfWeek() {
        return broadcastDayOfWeek;
    }

    public String getBroadcastScheduleRecentStartAt() {
        return broadcastScheduleRecentStartAt;
    }

    public String getBroadcastTime() {
        return broadcastTime;
    }

    public String getDatahubProgramId() {
        return datahubProgramId;
    }

    public String getDatahubProgramType() {
        return datahubProgramType;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndYn() {
        return endYn;
    }

    public String getEpgProgramMasterId() {
        return epgProgramMasterId;
    }

    public String getHomepage() {
        return homepage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getKeyword() {
        return keyword;
    }

    public Integer getLevel() {
        return level;
    }

    public String getLikeYn() {
        return likeYn;
    }

    public String getNameImageUrl() {
        return nameImageUrl;
    }

    public Long getParentBpId() {
        return parentBpId;
    }

    public String getParentBpName() {
        return parentBpName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setBpId(Long bpId) {
        this.bpId = bpId;
    }

    public void setBpName(String bpName) {
        this.bpName = bpName;
    }

    public void setBroadcastChannel(BroadcastChannelSimpleDto broadcastChannel) {
        this.broadcastChannel = broadcastChannel;
    }

    public void setBroadcastDayOfWeek(String broadcastDayOfWeek) {
        this.broadcastDayOfWeek = broadcastDayOfWeek;
    }

    public void setBroadcastScheduleRecentStartAt(String broadcastScheduleRecentStartAt) {
        this.broadcastScheduleRecentStartAt = broadcastScheduleRecentStartAt;
    }

    public void setBroadcastTime(String broadcastTime) {
        this.broadcastTime = broadcastTime;
    }

    public void setDatahubProgramId(String datahubProgramId) {
        this.datahubProgramId = datahubProgramId;
    }

    public void setDatahubProgramType(String datahubProgramType) {
        this.datahubProgramType = datahubProgramType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndYn(String endYn) {
        this.endYn = endYn;
    }

    public void setEpgProgramMasterId(String epgProgramMasterId) {
        this.epgProgramMasterId = epgProgramMasterId;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setLikeYn(String likeYn) {
        this.likeYn = likeYn;
    }

    public void setNameImageUrl(String nameImageUrl) {
        this.nameImageUrl = nameImageUrl;
    }

    public void setParentBpId(Long parentBpId) {
        this.parentBpId = parentBpId;
    }

    public void setParentBpName(String parentBpName) {
        this.parentBpName = parentBpName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
