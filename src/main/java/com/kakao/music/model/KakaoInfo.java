/*
 * A plain holder of account profile fields. Each field has one getter and one setter that store
 * and return it unchanged, with no validation or conversion.
 */
package com.kakao.music.model;

public class KakaoInfo extends AbstractModel {

    /**
     * Boxed, so an unset id reads as null rather than 0, and unboxing it without a check throws
     * NullPointerException.
     */
    private Long account_id;

    private String nickname;
    private String email;
    /**
     * Two image URLs are kept separately, and nothing here derives one from the other.
     */
    private String full_profile_image_url;
    private String profile_image_url;
    private String kakao_uid;
    /**
     * Stored as received; nothing in this class hashes it.
     */
    private String hashed_talk_user_id;

    /**
     * These three flags are strings, not booleans, and their values are not checked here, so
     * callers must compare them as text.
     */
    private String is_kakao_music;
    private String is_kakao_story;
    private String is_kakao_talk;

    /**
     * A free-form string whose content this class never parses.
     */
    private String add_info;


    public Long getAccount_id() {
        return account_id;
    }

    public String getAdd_info() {
        return add_info;
    }

    public String getEmail() {
        return email;
    }

    public String getFull_profile_image_url() {
        return full_profile_image_url;
    }

    public String getHashed_talk_user_id() {
        return hashed_talk_user_id;
    }

    public String getIs_kakao_music() {
        return is_kakao_music;
    }

    public String getIs_kakao_story() {
        return is_kakao_story;
    }

    public String getIs_kakao_talk() {
        return is_kakao_talk;
    }

    public String getKakao_uid() {
        return kakao_uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    /**
     * Like the other setters, this accepts null and overwrites the previous value.
     */
    public void setAccount_id(Long account_id) {
        this.account_id = account_id;
    }

    public void setAdd_info(String add_info) {
        this.add_info = add_info;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFull_profile_image_url(String full_profile_image_url) {
        this.full_profile_image_url = full_profile_image_url;
    }

    public void setHashed_talk_user_id(String hashed_talk_user_id) {
        this.hashed_talk_user_id = hashed_talk_user_id;
    }

    public void setIs_kakao_music(String is_kakao_music) {
        this.is_kakao_music = is_kakao_music;
    }

    public void setIs_kakao_story(String is_kakao_story) {
        this.is_kakao_story = is_kakao_story;
    }

    public void setIs_kakao_talk(String is_kakao_talk) {
        this.is_kakao_talk = is_kakao_talk;
    }

    public void setKakao_uid(String kakao_uid) {
        this.kakao_uid = kakao_uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

}
