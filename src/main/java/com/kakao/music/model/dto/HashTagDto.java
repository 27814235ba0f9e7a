/*
 * Holds one hashtag string and its order as a boxed Integer, which stays null until set; both
 * setters store values unchanged.
 */
package com.kakao.music.model.dto;

public class HashTagDto extends AbstractDto {
	private String hashtag;
	private Integer hashtagOrder;

	public String getHashtag () {
		return this.hashtag;
	}

	public Integer getHashtagOrder () {
		return this.hashtagOrder;
	}

	public void setHashtag (final String hashtag) {
		this.hashtag = hashtag;
	}

	public void setHashtagOrder (final Integer hashtagOrder) {
		this.hashtagOrder = hashtagOrder;
	}
}
