/*
 * Builds a banner model from one server JSON object, reading each field with defaults so missing
 * keys give empty strings, 0 or false instead of errors. isValid marks banners that have both a
 * link and an image. TYPE_BANNER maps each banner kind to the string value returned by getValue.
 */
package com.kakao.music.api;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Banner {
    public String link;  // link 클릭 링크
    public String title; // title 배너 타이틀
    public String imgUrl; // image URL
    public String subtype; // 배너 서브 타입
	public String subCategory; // 배너 하위 카테고리
    public int bannerId; // banner id
    public int weight; // banner weight  
    public boolean payYn; // 유료 여부
    public long viewStartDate; // 배너 시작 시간
    public long viewEndDate; // 배너 완료 시간
    /**
     * May be null when "img_urls" is missing or not an object.
     */
    public JSONObject imgUrls; // 이미지 URL 목록 jsonObject

    public Banner(JSONObject json) {
        this.link = json.optString("link");
        this.title = json.optString("title");
        this.imgUrl = json.optString("img_url");
		this.subtype = json.optString("subtype");
		this.subCategory = json.optString("sub_category");
        this.bannerId = json.optInt("banner_id");
        this.weight = json.optInt("weight");
        this.imgUrls = json.optJSONObject("img_urls");
        // Only the exact string "Y" counts as paid.
        this.payYn = json.optString("pay_yn").equals("Y");
        // Missing or non-numeric dates become 0.
        this.viewStartDate = json.optLong("view_start_date", 0);
        this.viewEndDate = json.optLong("view_end_date", 0);
    }

    public boolean isValid() {
        // Both the link and the image URL must be non-empty.
        return !TextUtils.isEmpty(link) && !TextUtils.isEmpty(imgUrl);

    }

    public interface OnGetBannerListListener {
        public void onBannerListLoaded(JSONArray banerList);
    }

    public enum TYPE_BANNER {
        /**
         * Each constant carries the string returned by getValue.
         */
        EVENT("event_v2"),
		NEWS("news_v2"),
		CONTENT("contents_v2"),
		NEW_ALBUM("new_album");

        private String value;

        TYPE_BANNER(String bannerValue) {
            value = bannerValue;
        }

        public String getValue() {
            return value;
        }
    }
}
