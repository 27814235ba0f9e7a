/*
 * Gathers in one object the fields that several track sources carry: album track, BGM track,
 * broadcast channel and program, chart ranks, disc and track numbers and a wish time, all around a
 * shared TrackDto. Each reference field starts null until its setter runs. setAlbumTrack is the
 * only setter with a side effect: it also rebuilds track from the album track.
 */
package com.kakao.music.model.dto;

public class CommonTrackDto extends AbstractDto {

    private AlbumTrackDto albumTrack;

    private BgmTrackDto bgmTrackDto;

    private BroadcastChannelSimple broadcastChannel;

    private BroadcastProgramSimple broadcastProgram;

    private Long btId;

    private Long discNo;

    /**
     * lastRank, peakRank and rank are boxed and null until set, so any rank arithmetic must check
     * them first.
     */
    private Long lastRank;

    private String lastUpdateAt;

    private Long peakRank;

    private Integer playTime;

    private Long rank;

    private String startAt;

    private String status;

    /**
     * Starts at 1, not 0, so a fresh entry counts as one target unless setTargetCount changes it.
     */
    private int targetCount = 1;

    private TrackDto track;

    private Long trackNo;

    private String wishRegAt;


    public AlbumTrackDto getAlbumTrack() {
        return albumTrack;
    }

    public BgmTrackDto getBgmTrackDto() {
        return bgmTrackDto;
    }

    public BroadcastChannelSimple getBroadcastChannel() {
        return broadcastChannel;
    }

    public BroadcastProgramSimple getBroadcastProgram() {
        return broadcastProgram;
    }

    public Long getBtId() {
        return btId;
    }

    public Long getDiscNo() {
        return discNo;
    }

    public Long getLastRank() {
        return lastRank;
    }

    public String getLastUpdateAt() {
        return lastUpdateAt;
    }

    public Long getPeakRank() {
        return peakRank;
    }

    public Integer getPlayTime() {
        return playTime;
    }

    public Long getRank() {
        return rank;
    }

    public String getStartAt() {
        return startAt;
    }

    public String getStatus() {
        return status;
    }

    public int getTargetCount() {
        return targetCount;
    }

    public TrackDto getTrack() {
        return track;
    }

    public Long getTrackNo() {
        return trackNo;
    }

    public String getWishRegAt() {
        return wishRegAt;
    }

    /**
     * Also replaces track with the result of calling copyProperties on a new TrackDto with
     * albumTrack, cast to TrackDto. Order matters: a later setTrack overwrites this derived track,
     * and calling setAlbumTrack after setTrack discards the track set before. If copyProperties
     * returns something that is not a TrackDto, the cast throws ClassCastException.
     */
    public void setAlbumTrack(AlbumTrackDto albumTrack) {
        this.albumTrack = albumTrack;
        this.track = (TrackDto) new TrackDto().copyProperties(albumTrack);
    }

    public void setBgmTrackDto(BgmTrackDto bgmTrackDto) {
        this.bgmTrackDto = bgmTrackDto;
    }

    public void setBroadcastChannel(BroadcastChannelSimple broadcastChannel) {
        this.broadcastChannel = broadcastChannel;
    }

    public void setBroadcastProgram(BroadcastProgramSimple broadcastProgram) {
        this.broadcastProgram = broadcastProgram;
    }

    public void setBtId(Long btId) {
        this.btId = btId;
    }

    public void setDiscNo(Long discNo) {
        this.discNo = discNo;
    }

    public void setLastRank(Long lastRank) {
        this.lastRank = lastRank;
    }

    public void setLastUpdateAt(String lastUpdateAt) {
        this.lastUpdateAt = lastUpdateAt;
    }

    public void setPeakRank(Long peakRank) {
        this.peakRank = peakRank;
    }

    public void setPlayTime(Integer playTime) {
        this.playTime = playTime;
    }

    public void setRank(Long rank) {
        this.rank = rank;
    }

    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTargetCount(int targetCount) {
        this.targetCount = targetCount;
    }

    /**
     * Sets track directly and leaves albumTrack untouched, so the two can diverge.
     */
    public void setTrack(TrackDto track) {
        this.track = track;
    }

    public void setTrackNo(Long trackNo) {
        this.trackNo = trackNo;
    }

    public void setWishRegAt(String wishRegAt) {
        this.wishRegAt = wishRegAt;
    }
}
