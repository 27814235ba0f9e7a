/*
 * Wraps a TrackDto together with a member id, a registration time string, a wtId, a badge string
 * and two booleans. It reports itself as a MUSICROOM_WISH_ITEM through getRecyclerItemType. Every
 * other accessor passes its field through unchanged.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class WishTrackDto extends AbstractDto implements RecyclerItemTypeProvider {
    /**
     * The two booleans default to false and are read through isBrandMusicroom and isMyMusicroom
     * but written through setIsBrandMusicroom and setIsMyMusicroom.
     */
    private boolean isBrandMusicroom;
    private boolean isMyMusicroom;
    private Long memberId;
    private String newBadge;
    private String regAt;
    private TrackDto track;
    /**
     * This boxed wtId is separate from the primitive wtId inside the nested TrackDto, and neither
     * is copied to the other.
     */
    private Long wtId;

    public Long getMemberId() {
        return this.memberId;
    }

    public String getNewBadge() {
        return this.newBadge;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MUSICROOM_WISH_ITEM;
    }

    public String getRegAt() {
        return this.regAt;
    }

    public TrackDto getTrack() {
        return this.track;
    }

    public Long getWtId() {
        return this.wtId;
    }

    public boolean isBrandMusicroom() {
        return this.isBrandMusicroom;
    }

    public boolean isMyMusicroom() {
        return this.isMyMusicroom;
    }

    /**
     * Returns the same String as getNewBadge, not a boolean, and returns null when no badge was
     * set.
     */
    public String isNewBadge() {
        return this.newBadge;
    }

    public void setIsBrandMusicroom(boolean isBrandMusicroom) {
        this.isBrandMusicroom = isBrandMusicroom;
    }

    public void setIsMyMusicroom(boolean isMyMusicroom) {
        this.isMyMusicroom = isMyMusicroom;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public void setNewBadge(String newBadge) {
        this.newBadge = newBadge;
    }

    public void setRegAt(String regAt) {
        this.regAt = regAt;
    }

    public void setTrack(TrackDto trackDto) {
        this.track = trackDto;
    }

    public void setWtId(Long wtId) {
        this.wtId = wtId;
    }
}
