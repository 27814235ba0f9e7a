/*
 * Holds a member's app settings, mostly as "Y"/"N" strings, plus an email, a member id, push
 * restrictions and a deleted track count. The isXxx methods turn those strings into booleans. Each
 * one uppercases the stored value and compares it, so "y" and "Y" both count as true and anything
 * else counts as false. A null value gives false, except in isLatestVersion and isWriteOpen, which
 * treat a missing value as true.
 */
package com.kakao.music.model.dto;

public class MoreSettingDto extends AbstractDto {

    private String appStartPage;
    private String eventNotiYn;
    private String friendNotiYn;
    private String kakaoStoryOpenYn;
    private String latestVersionYn;
    private String listenMarkYn;
    private String myNotiYn;
    private String plazaOpenYn;
    private String privacy;
    /**
     * Has no default, so getPushForbidden returns null until setPushForbidden runs.
     */
    private PushForbiddenDto pushForbidden;
    private String pushSoundYn;
    private String trackAppendPosition;
    private String trackAppendYn;
    private String writeOpenYn;
    /**
     * Primitive, so it reads as 0 when not set.
     */
    private long memberId;

    /**
     * Starts as an empty string rather than null, and deletedTrackCount starts at 0, so both read
     * without a null check before any setter runs.
     */
    private String email = "";
    private int deletedTrackCount = 0;

    public String getAppStartPage() {return appStartPage;}
    public int getDeletedTrackCount() {return deletedTrackCount;}
    public String getEmail() {return email;}
    public String getEventNotiYn() {return eventNotiYn;}
    public String getFriendNotiYn() {return friendNotiYn;}
    public String getKakaoStoryOpenYn() {return kakaoStoryOpenYn;}
    public String getLatestVersionYn() {return latestVersionYn;}
    public String getListenMarkYn() {return listenMarkYn;}
    public long getMemberId() {return memberId;}
    public String getMyNotiYn() {return myNotiYn;}
    public String getPlazaOpenYn() {return plazaOpenYn;}
    public String getPrivacy() {return privacy;}
    public PushForbiddenDto getPushForbidden() {return pushForbidden;}
    public String getPushSoundYn() {return pushSoundYn;}
    public String getTrackAppendPosition() {return trackAppendPosition;}
    public String getTrackAppendYn() {return trackAppendYn;}

    public boolean isEventNoti() {return eventNotiYn == null ? false : "Y".equals(this.eventNotiYn.toUpperCase());}
    public boolean isFriendNoti() {return friendNotiYn == null ? false : "Y".equals(this.friendNotiYn.toUpperCase());}
    public boolean isKakaoStoryOpen() {return kakaoStoryOpenYn == null ? false : "Y".equals(this.kakaoStoryOpenYn.toUpperCase());}
    /**
     * Gives true when latestVersionYn is null, so an absent flag counts as true, while "n" gives
     * false.
     */
    public boolean isLatestVersion() {return latestVersionYn == null ? true : "Y".equals(this.latestVersionYn.toUpperCase());}
    public boolean isListenMark() {return listenMarkYn == null ? false : "Y".equals(this.listenMarkYn.toUpperCase());}
    public boolean isMyNoti() {return myNotiYn == null ? false : "Y".equals(this.myNotiYn.toUpperCase());}
    public boolean isPlazaOpen() {return plazaOpenYn == null ? false : "Y".equals(this.plazaOpenYn.toUpperCase());}
    /**
     * Unlike the others, this compares against "PUBLIC_STORY". For example, "public_story"
     * uppercases to "PUBLIC_STORY" and gives true, while "Y" or "FRIEND" gives false, and null
     * gives false.
     */
    public boolean isPrivacy() {return privacy == null ? false : "PUBLIC_STORY".equals(this.privacy.toUpperCase());}
    /**
     * Gives true on null, like isLatestVersion, so writeOpenYn reads as true unless a value other
     * than "Y" is stored.
     */
    public boolean isWriteOpen() {return writeOpenYn == null ? true : "Y".equals(this.writeOpenYn.toUpperCase());}


    public void setAppStartPage(String appStartPage) {this.appStartPage = appStartPage;}
    public void setDeletedTrackCount(int deletedTrackCount) {this.deletedTrackCount = deletedTrackCount;}
    public void setEmail(String email) {this.email = email;}
    public void setEventNotiYn(String eventNotiYn) {this.eventNotiYn = eventNotiYn;}
    public void setFriendNotiYn(String friendNotiYn) {this.friendNotiYn = friendNotiYn;}
    public void setKakaoStoryOpenYn(String kakaoStoryOpenYn) {this.kakaoStoryOpenYn = kakaoStoryOpenYn;}
    public void setLatestVersionYn(String latestVersionYn) {this.latestVersionYn = latestVersionYn;}
    public void setListenMarkYn(String listenMarkYn) {this.listenMarkYn = listenMarkYn;}
    public void setMemberId(long memberId) {this.memberId = memberId;}
    public void setMyNotiYn(String myNotiYn) {this.myNotiYn = myNotiYn;}
    public void setPlazaOpenYn(String plazaOpenYn) {this.plazaOpenYn = plazaOpenYn;}
    public void setPrivacy(String privacy) {this.privacy = privacy;}
    public void setPushForbidden(PushForbiddenDto pushForbidden) {this.pushForbidden = pushForbidden;}
    public void setPushSoundYn(String pushSoundYn) {this.pushSoundYn = pushSoundYn;}
    public void setTrackAppendPosition(String trackAppendPosition) {this.trackAppendPosition = trackAppendPosition;}
    public void setTrackAppendYn(String trackAppendYn) {this.trackAppendYn = trackAppendYn;}
}
