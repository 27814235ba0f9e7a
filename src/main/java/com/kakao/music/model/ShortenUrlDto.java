/*
 * Holds one URL string, read and written through a plain getter and setter.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.AbstractDto;

public class ShortenUrlDto extends AbstractDto {

	String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
