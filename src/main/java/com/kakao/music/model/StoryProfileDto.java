/*
 * Holds a profile record of five strings: an account id, a display name, thumbnail and full image
 * URLs, and a background image URL. Field and accessor names keep snake_case, and every getter and
 * setter stores or returns the value unchanged with no checks, so any of them may be null.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.AbstractDto;

public class StoryProfileDto extends AbstractDto {

	private String account_id;
	private String display_name;
	private String profile_thumbnail_url;
	private String profile_image_url;
	private String bg_image_url;

	public String getAccount_id() {
		return account_id;
	}

	public String getBg_image_url() {
		return bg_image_url;
	}

	public String getDisplay_name() {
		return display_name;
	}

	public String getProfile_image_url() {
		return profile_image_url;
	}

	public String getProfile_thumbnail_url() {
		return profile_thumbnail_url;
	}

	public void setAccount_id(String account_id) {
		this.account_id = account_id;
	}

	public void setBg_image_url(String bg_image_url) {
		this.bg_image_url = bg_image_url;
	}

	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}

	public void setProfile_image_url(String profile_image_url) {
		this.profile_image_url = profile_image_url;
	}

	public void setProfile_thumbnail_url(String profile_thumbnail_url) {
		this.profile_thumbnail_url = profile_thumbnail_url;
	}
}
