/*
 * Carries one liked item of a music room as a bean: the favorite entry ID, the liked object's ID,
 * type, title, subtitle and image, the member nickname, the music room ID and the like time. It
 * also reports a fixed recycler item type, so every instance in a mixed list takes the liked music
 * room track row.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class FavoriteMusicDto extends AbstractDto implements RecyclerItemTypeProvider {
	private long favoriteId;
	private String imageUrl;
	/**
	 * Kept as a raw string; no parsing or format check happens here.
	 */
	private String likedAt;
	private String memberNickName;
	private long mrId;
	private long objectId;
	private String objectSubtitle;
	private String objectTitle;
	private String objectType;

	public long getFavoriteId() {
		return favoriteId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLikedAt() {
		return likedAt;
	}

	public String getMemberNickName() {
		return memberNickName;
	}

	public long getMrId() {
		return mrId;
	}

	public long getObjectId() {
		return objectId;
	}

	public String getObjectSubtitle() {
		return objectSubtitle;
	}

	public String getObjectTitle() {
		return objectTitle;
	}

	public String getObjectType() {
		return objectType;
	}

	/**
	 * Constant whatever objectType holds, so an entry whose object is not a track still maps to
	 * the track row item type.
	 */
	@Override
	public RecyclerItemType getRecyclerItemType() {
		return RecyclerItemType.LIKE_MUSIC_ROOM_TRACK_ITEM;
	}

	public void setFavoriteId(long favoriteId) {
		this.favoriteId = favoriteId;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLikedAt(String likedAt) {
		this.likedAt = likedAt;
	}

	public void setMemberNickName(String memberNickName) {
		this.memberNickName = memberNickName;
	}

	public void setMrId(long mrId) {
		this.mrId = mrId;
	}

	public void setObjectId(long objectId) {
		this.objectId = objectId;
	}

	public void setObjectSubtitle(String objectSubtitle) {
		this.objectSubtitle = objectSubtitle;
	}

	public void setObjectTitle(String objectTitle) {
		this.objectTitle = objectTitle;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}
}
