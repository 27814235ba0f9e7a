/*
 * Holds one decade category as a plain bean: its ID, display name, sort order, a tag ID and tag
 * string, the start year, and the playlists listed under it. Each field is read and written only
 * through its getter and setter, with no checks or conversion.
 */
package com.kakao.music.model.dto;

import java.util.List;

public class DecadeCategoryDto extends AbstractDto {
	private long bdcId; // 연대카테고리 ID
	private String bdcName; // 연대카테고리 NAME
	private long bdcOrder; // 연대카테고리 순서
	private long btId;
	private String bugsTag;
	/**
	 * Null until setPlayLists is called; getPlayLists returns this same list reference, so any
	 * change a caller makes to it is shared with this object.
	 */
	private List<DecadePlayListSimpleDto> playLists;
	private long startYear; // 연대 시작 연도 (e.g 2000 → 2000년대)

	public long getBdcId() {
		return bdcId;
	}

	public String getBdcName() {
		return bdcName;
	}

	public long getBdcOrder() {
		return bdcOrder;
	}

	public long getBtId() {
		return btId;
	}

	public String getBugsTag() {
		return bugsTag;
	}

	public List<DecadePlayListSimpleDto> getPlayLists() {
		return playLists;
	}

	public long getStartYear() {
		return startYear;
	}

	public void setBdcId(long bdcId) {
		this.bdcId = bdcId;
	}

	public void setBdcName(String bdcName) {
		this.bdcName = bdcName;
	}

	public void setBdcOrder(long bdcOrder) {
		this.bdcOrder = bdcOrder;
	}

	public void setBtId(long btId) {
		this.btId = btId;
	}

	public void setBugsTag(String bugsTag) {
		this.bugsTag = bugsTag;
	}

	public void setPlayLists(List<DecadePlayListSimpleDto> playLists) {
		this.playLists = playLists;
	}

	public void setStartYear(long startYear) {
		this.startYear = startYear;
	}
}
