/*
 * Collects the home data: four single music room album slots (my, now, personalizedRecommended and
 * star) and lists of recommended, followee and kakaoFriend music room albums. The single slots
 * stay null until set, while the three lists start empty, so callers must check the singles for
 * null but can iterate the lists on a fresh object.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

public class HomeDto extends AbstractDto {
	private MusicRoomAlbumSimpleDto myMusicRoomAlbum;
	private MusicRoomAlbumSimpleDto nowMusicRoomAlbum;
	private MusicRoomAlbumSimpleDto personalizedRecommendedMusicRoomAlbum;
	private MusicRoomAlbumSimpleDto starMusicRoomAlbum;
	/**
	 * Each list getter returns this same instance, so adding to a returned list changes this
	 * object's contents.
	 */
	private List<MusicRoomAlbumSimpleDto> recommendedMusicRoomAlbumList = new ArrayList<>();
	private List<MusicRoomAlbumSimpleDto> followeeMusicRoomAlbumList = new ArrayList<>();
	private List<MusicRoomAlbumSimpleDto> kakaoFriendMusicRoomAlbumList = new ArrayList<>();

	public List<MusicRoomAlbumSimpleDto> getFolloweeMusicRoomAlbumList() {
		return followeeMusicRoomAlbumList;
	}

	public List<MusicRoomAlbumSimpleDto> getKakaoFriendMusicRoomAlbumList() {
		return kakaoFriendMusicRoomAlbumList;
	}

	public MusicRoomAlbumSimpleDto getMyMusicRoomAlbum() {
		return myMusicRoomAlbum;
	}

	public MusicRoomAlbumSimpleDto getNowMusicRoomAlbum() {
		return nowMusicRoomAlbum;
	}

	public MusicRoomAlbumSimpleDto getPersonalizedRecommendedMusicRoomAlbum() {
		return personalizedRecommendedMusicRoomAlbum;
	}

	public List<MusicRoomAlbumSimpleDto> getRecommendedMusicRoomAlbumList() {
		return recommendedMusicRoomAlbumList;
	}

	public MusicRoomAlbumSimpleDto getStarMusicRoomAlbum() {
		return starMusicRoomAlbum;
	}

	/**
	 * Passing null replaces the empty default list with null, and the matching getter then returns
	 * null.
	 */
	public void setFolloweeMusicRoomAlbumList(List<MusicRoomAlbumSimpleDto> followeeMusicRoomAlbumList) {
		this.followeeMusicRoomAlbumList = followeeMusicRoomAlbumList;
	}

	public void setKakaoFriendMusicRoomAlbumList(List<MusicRoomAlbumSimpleDto> kakaoFriendMusicRoomAlbumList) {
		this.kakaoFriendMusicRoomAlbumList = kakaoFriendMusicRoomAlbumList;
	}

	/**
	 * Stores the reference as given, with no copy, so this slot and the caller's object are the
	 * same instance afterwards.
	 */
	public void setMyMusicRoomAlbum(MusicRoomAlbumSimpleDto musicRoomAlbum) {
		myMusicRoomAlbum = musicRoomAlbum;
	}

	public void setNowMusicRoomAlbum(MusicRoomAlbumSimpleDto musicRoomAlbum) {
		nowMusicRoomAlbum = musicRoomAlbum;
	}

	public void setPersonalizedRecommendedMusicRoomAlbum(MusicRoomAlbumSimpleDto musicRoomAlbum) {
		personalizedRecommendedMusicRoomAlbum = musicRoomAlbum;
	}

	public void setRecommendedMusicRoomAlbumList(List<MusicRoomAlbumSimpleDto> recommendedMusicRoomAlbumList) {
		this.recommendedMusicRoomAlbumList = recommendedMusicRoomAlbumList;
	}

	public void setStarMusicRoomAlbum(MusicRoomAlbumSimpleDto musicRoomAlbum) {
		starMusicRoomAlbum = musicRoomAlbum;
	}

}
