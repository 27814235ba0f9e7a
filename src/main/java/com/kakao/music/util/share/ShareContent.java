/*
 * Turns share data into a map of template arguments. Callers fill a ShareTemplateBuilder through
 * chained setters, and build() passes the builder to the ShareContent constructor. The constructor
 * copies each set value into args under a placeholder key such as "${title}". Text fields are
 * added only when non-empty, while the three counters are always added, and getArgs() exposes the
 * finished map.
 */
package com.kakao.music.util.share;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareContent {
	/**
	 * Index i of each builder list takes the key at index i of the matching key list. So imgUrls
	 * may hold at most four entries and trackList at most five.
	 */
	public final List<String> imgUrlKeys = Arrays.asList("img_url_1","img_url_2","img_url_3","img_url_4");
	public final List<String> trackImgUrlKeys = Arrays.asList("track_img_url_1","track_img_url_2","track_img_url_3","track_img_url_4","track_img_url_5");
	public final List<String> trackNameKeys = Arrays.asList("track_name_1","track_name_2","track_name_3","track_name_4","track_name_5");
	public final List<String> trackArtistKeys = Arrays.asList("track_artist_1","track_artist_2","track_artist_3","track_artist_4","track_artist_5");
	public final List<String> trackLengthKeys = Arrays.asList("track_length_1","track_length_2","track_length_3","track_length_4","track_length_5");

	/**
	 * Filled once, by the constructor. getArgs returns this same map, not a copy.
	 */
	public final HashMap args = new HashMap<>();
	
	public static final String TEMPLATE_ID_BGM_TRACK = "3391";
	public static final String TEMPLATE_ID_BGM_ALBUM_1 = "3391";
	public static final String TEMPLATE_ID_BGM_ALBUM_2 = "3396";
	public static final String TEMPLATE_ID_BGM_ALBUM_3 = "3397";
	public static final String TEMPLATE_ID_STORE_TRACK = "3406";
	public static final String TEMPLATE_ID_STORE_TRACK_2 = "3400";
	public static final String TEMPLATE_ID_STORE_TRACK_3 = "3401";
	public static final String TEMPLATE_ID_STORE_TRACK_4 = "3402";
	public static final String TEMPLATE_ID_MUSICROOM = "3433";
	public static final String TEMPLATE_ID_STORE_TRACK_ANDROID_IOS = "3955";
	public static final String TEMPLATE_ID_STORE_VIDEO = "4170";

	public static final int STORE_SHARE_MAX_COUNT = 4; // 카카오톡 공유하기  공유 항목 개수
		
	public ShareContent(ShareTemplateBuilder builder) {
		if (builder.imgUrls != null && !builder.imgUrls.isEmpty()) {
			for (int i = 0; i < builder.imgUrls.size(); i++) {
				args.put(imgUrlKeys.get(i), builder.imgUrls.get(i));
			}
		}
		
		if (!TextUtils.isEmpty(builder.title)) {
			args.put("${title}", builder.title);
		}
		if (!TextUtils.isEmpty(builder.description)) {
			args.put("${description}", builder.description);
		}
		if (!TextUtils.isEmpty(builder.profileImgUrl)) {
			args.put("${profile_url}", builder.profileImgUrl);
		}
		if (!TextUtils.isEmpty(builder.profileName)) {
			args.put("${profile_name}", builder.profileName);
		}	
		
		// Counters are always written as decimal strings; a counter that was never set gives "0".
		args.put("${like_count}", String.valueOf(builder.likeCount));
		args.put("${comment_count}", String.valueOf(builder.commentCount));
		args.put("${subscriber_count}", String.valueOf(builder.subscriberCount));
		
		if (!TextUtils.isEmpty(builder.schemeContent)) {
			args.put("${scheme_content}", builder.schemeContent);
		}
		if (!TextUtils.isEmpty(builder.androidSchemeContent)) {
			args.put("${and_scheme_content}", builder.androidSchemeContent);
		}
		if (!TextUtils.isEmpty(builder.iosSchemeContent)) {
			args.put("${ios_scheme_content}", builder.iosSchemeContent);
		}		
		if (!TextUtils.isEmpty(builder.schemeProfile)) {
			args.put("${scheme_profile}", builder.schemeProfile);
		}
		if (!TextUtils.isEmpty(builder.linkUrl)) {
			args.put("${link_url}", builder.linkUrl);
		}
		// These two single-track values are written before the trackList loop. When trackList is
		// non-empty, its first entry overwrites "${track_img_url_1}", and also "${track_length_1}"
		// when lengths are added.
		if (!TextUtils.isEmpty(builder.trackImageUrl1)) {
			args.put("${track_img_url_1}", builder.trackImageUrl1);
		}
		if (!TextUtils.isEmpty(builder.trackLength1)) {
			args.put("${track_length_1}", builder.trackLength1);
		}

		if(builder.trackList != null && !builder.trackList.isEmpty()){
			for (int i = 0; i < builder.trackList.size(); i++) {
				args.put("${"+trackImgUrlKeys.get(i)+"}", builder.trackList.get(i).getImgUrl());
				args.put("${"+trackNameKeys.get(i)+"}", builder.trackList.get(i).getTitle());
				args.put("${"+trackArtistKeys.get(i)+"}", builder.trackList.get(i).getDescription());

				if((!TextUtils.isEmpty(builder.schemeContent) && !builder.schemeContent.contains("store/artist"))
						|| (!TextUtils.isEmpty(builder.schemeProfile) && !builder.schemeProfile.contains("store/artist"))){
					args.put("${"+trackLengthKeys.get(i)+"}", String.valueOf(builder.trackList.get(i).getTrackTime()));
				}
			}
		}
	}
	
	public static ShareTemplateBuilder newBuilder() {
		return new ShareTemplateBuilder();
	}
	
	public Map<String, String> getArgs() {
		return args;
	}
	
	/**
	 * Mutable holder whose public fields the ShareContent constructor reads directly. Every setter
	 * returns this for chaining.
	 */
	public static class ShareTemplateBuilder {
		public String title;
		public String description;
		/**
		 * Holds a copy of the image URLs made by setImgUrls; it stays null when that setter is
		 * never called.
		 */
		public ArrayList imgUrls;
		public String profileImgUrl;
		public String profileName;
		public long likeCount;
		public long commentCount;
		public long subscriberCount;
		public String schemeContent;
		public String androidSchemeContent;
		public String iosSchemeContent;

		public String schemeProfile;
		public String linkUrl;
		public String trackImageUrl1;
		public String trackLength1;
		public List<ShareTrackItem> trackList;

		public ShareTemplateBuilder() {
		}

		public ShareTemplateBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public ShareTemplateBuilder setDescription(String description) {
			this.description = description;
			return this;
		}

		/**
		 * Copies each URL into a new list, so later changes to the caller's list don't reach the
		 * builder. Passing null throws a NullPointerException from the loop.
		 */
		public ShareTemplateBuilder setImgUrls(List<String> imgUrls) {
			this.imgUrls = new ArrayList<>();
			for(String url :imgUrls){
				this.imgUrls.add(url);
			}
			return this;
		}

		public ShareTemplateBuilder setProfileImgUrl(String profileImgUrl) {
			this.profileImgUrl = profileImgUrl;
			return this;
		}

		public ShareTemplateBuilder setProfileName(String profileName) {
			this.profileName = profileName;
			return this;
		}

		public ShareTemplateBuilder setLikeCount(long likeCount) {
			this.likeCount = likeCount;
			return this;
		}

		public ShareTemplateBuilder setCommentCount(long commentCount) {
			this.commentCount = commentCount;
			return this;
		}

		public ShareTemplateBuilder setSubscriberCount(long subscriberCount) {
			this.subscriberCount = subscriberCount;
			return this;
		}

		public ShareTemplateBuilder setSchemeContent(String schemeContent) {
			this.schemeContent = schemeContent;
			return this;
		}

		public ShareTemplateBuilder setAndroidSchemeContent(String androidSchemeContent) {
			this.androidSchemeContent = androidSchemeContent;
			return this;
		}

		public ShareTemplateBuilder setIosSchemeContent(String iosSchemeContent) {
			this.iosSchemeContent = iosSchemeContent;
			return this;
		}

		public ShareTemplateBuilder setSchemeProfile(String schemeProfile) {
			this.schemeProfile = schemeProfile;
			return this;
		}

		public ShareTemplateBuilder setLinkUrl(String linkUrl) {
			this.linkUrl = linkUrl;
			return this;
		}

		public ShareTemplateBuilder setTrackImageUrl1(String trackImageUrl1) {
			this.trackImageUrl1 = trackImageUrl1;
			return this;
		}

		public ShareTemplateBuilder setTrackLength1(String trackLength1) {
			this.trackLength1 = trackLength1;
			return this;
		}

		/**
		 * Stores the caller's list as is, so changes made to it before build() are seen by the
		 * constructor.
		 */
		public ShareTemplateBuilder setTrackList(List<ShareTrackItem> trackList){
			this.trackList = trackList;
			return this;
		}
		
		/**
		 * Each call creates a new ShareContent from the builder's current values, so one builder
		 * can produce several argument maps.
		 */
		public ShareContent build() {
			return new ShareContent(this);
		}
	}
}
