/*
 * Builds one report content entry about a member or a music room profile, written by Gson under
 * the names in its SerializedName annotations. The no-arg constructor sets the service code,
 * service type and platform code. The two copying constructors call it first, then copy the ID,
 * nickname, image, message and background from a MemberSimpleDto or a MusicRoomProfileDto. The
 * description is kept non-null by both its setter and its getter.
 */
package com.kakao.music.model.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kakao.music.model.AbstractModel;

public class IllegalReportSimpleDto extends AbstractModel {
    @SerializedName("articleId")
    private String articleId;
    /**
     * Only some fields carry Expose; the annotation matters only for a Gson instance built to
     * require it, and such an instance skips every unmarked field, articleId among them.
     */
    @Expose
    @SerializedName("background")
    private String background;
    @Expose
    @SerializedName("bbsId")
    private String bbsId;
    @SerializedName("commentId")
    private String commentId;
    @SerializedName("contentType")
    private String contentType;
    @SerializedName("description")
    private String description;
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * Boxed Boolean, null until set; isFlash() unboxes it, so setFlash must run before it is read,
     * which both copying constructors do.
     */
    @Expose
    @SerializedName("isFlash")
    private Boolean isFlash;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("platformCode")
    private String platformCode;
    @SerializedName("serviceCode")
    private int serviceCode;
    @SerializedName("serviceType")
    private String serviceType;
    @Expose
    @SerializedName("siteId")
    private String siteId;
    @Expose
    @SerializedName("snapshotId")
    private String snapshotId;
    @SerializedName("userKey")
    private String userKey;
    @SerializedName("userKeyType")
    private String userKeyType;
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("viewUrl")
    private String viewUrl;

    /**
     * These defaults apply to every entry, including those made by the two copying constructors,
     * which call this() first; the setters can still change them later.
     */
    public IllegalReportSimpleDto() {
        serviceCode = 79;
        serviceType = "KAKAO";
        platformCode = "KAKAOMUSIC";
    }

    public String getArticleId() {
        return articleId;
    }

    public String getBackground() {
        return background;
    }

    public String getBbsId() {
        return bbsId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDescription() {
        // Maps null to an empty string, so callers get a non-null value even when Gson set the
        // field directly by reflection without going through the setter.
        return description == null ? "" : description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public int getServiceCode() {
        return serviceCode;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSnapshotId() {
        return snapshotId;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getUserKeyType() {
        return userKeyType;
    }

    public String getUserName() {
        return userName;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public boolean isFlash() {
        return isFlash;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBbsId(String bbsId) {
        this.bbsId = bbsId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDescription(String description) {
        // Stores null as an empty string; together with the getter this keeps the description
        // non-null.
        this.description = description == null ? "" : description;
    }

    public void setFlash(boolean flash) {
        isFlash = flash;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setServiceCode(int serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSnapshotId(String snapshotId) {
        this.snapshotId = snapshotId;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public void setUserKeyType(String userKeyType) {
        this.userKeyType = userKeyType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    /**
     * Copies member data. getMemberId() must not return null, because toString is called on its
     * result directly. Unlike the profile constructor, this one leaves userName, viewUrl and
     * userKeyType null.
     */
    public IllegalReportSimpleDto(MemberSimpleDto member) {
        this();
        setUserKey(member.getMemberId().toString());
        setNickname(member.getNickName());
        setImageUrl(member.getImageUrl());
        // A null message becomes an empty description through setDescription.
        setDescription(member.getMessage());
        setFlash(false);
        setBackground(member.getBackgroundImageUrl());
    }

    /**
     * Copies profile data and also sets userName and viewUrl to empty strings and userKeyType to
     * KAKAO, three fields that the member constructor leaves null. getMemberId() must not return
     * null, because toString is called on its result.
     */
    public IllegalReportSimpleDto(MusicRoomProfileDto musicRoomProfile) {
        this();
        setUserKey(musicRoomProfile.getMemberId().toString());
        setNickname(musicRoomProfile.getNickName());
        setImageUrl(musicRoomProfile.getImageUrl());
        setBackground(musicRoomProfile.getBackgroundImageUrl());
        setDescription(musicRoomProfile.getMessage() == null ? "" : musicRoomProfile.getMessage());
        setUserName("");
        setViewUrl("");
        setUserKeyType("KAKAO");
        setFlash(false);
    }
}
