/*
 * Pairs a gift box track with its owner member ID, its entry ID and a new-badge flag, all boxed,
 * so each one can be null.
 */
package com.kakao.music.model.dto;

public class GiftWishTrackDto extends AbstractDto {

	/** 선물함 멤버 ID */
	private Long memberId;
	/** 신규 추가된 선물 여부 */
	private Boolean newBadge;
	/** 곡 정보 */
	private TrackDto track;
	/** 선물함 곡 ID */
	private Long wtId;


	public Long getMemberId() {
		return memberId;
	}

	public Boolean getNewBadge() {
		return newBadge;
	}

	public TrackDto getTrack() {
		return track;
	}

	public Long getWtId() {
		return wtId;
	}

	/**
	 * Returns the same boxed value as getNewBadge, so unboxing it into a boolean throws when the
	 * flag was never set.
	 */
	public Boolean isNewBadge() {
		return newBadge;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public void setNewBadge(Boolean newBadge) {
		this.newBadge = newBadge;
	}

	public void setTrack(TrackDto track) {
		this.track = track;
	}

	public void setWtId(Long wtId) {
		this.wtId = wtId;
	}
}
