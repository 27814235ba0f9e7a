/*
 * Describes a friend or member list entry that may come from either of two sources named by
 * TYPE_KAKAO_MUSIC and TYPE_KAKAO_TALK. getFriendType falls back to the music type when no type is
 * set, and getCombindId builds a key from that type plus the member id or the talk user id. The
 * recycler item type is settable per instance and falls back to the follower list type. Y/N flags
 * become booleans case-insensitively, with null giving false.
 */
package com.kakao.music.model.dto;

import android.text.TextUtils;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class MemberSimpleDto extends AbstractDto implements RecyclerItemTypeProvider {
    /**
     * getCombindId compares the friend type against this value to choose which id goes into the
     * combined key.
     */
    public static final String TYPE_KAKAO_MUSIC = "KAKAO_MUSIC";
    public static final String TYPE_KAKAO_TALK = "KAKAO_TALK";
    private String backgroundImageUrl;
    private long bgmTrackCount;
    private Long defaultMraId;
    private String description;
    private String followeeYn;
    private String friendType;
    private int giftTargetType;
    private String imageUrl;
    /**
     * Primitive, so it reads false until setIsInvite is called.
     */
    private boolean isInvite;
    private String listenMarkYn;
    private Long memberId;
    private String message;
    private Long mrId;
    private String newBadgeYn;
    private String nickName;
    private MemberActivitySimpleDto recentMemberActivity;
    /**
     * Protected so the nested FollowerMember subclass reads it directly; null means the default
     * follower item type is used.
     */
    protected RecyclerItemType recyclerItemType;
    private String storyFriendYn;
    private String storyLinkYn;
    private Long talkUserId;
    private BgmTrackDto titleBgmTrack;

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public long getBgmTrackCount() {
        return bgmTrackCount;
    }

    /**
     * Joins the type and the chosen id through string concatenation: type "KAKAO_MUSIC" with
     * memberId 42 gives "KAKAO_MUSIC42", and any other type, such as "KAKAO_TALK" with talkUserId
     * 7, gives "KAKAO_TALK7". A null id is appended as the text "null" rather than rejected, and
     * an empty or null friendType counts as the music type.
     */
    public String getCombindId() {
        if (getFriendType().equals(TYPE_KAKAO_MUSIC))
            return getFriendType() + getMemberId();
        else
            return getFriendType() + getTalkUserId();
    }

    public Long getDefaultMraId() {
        return defaultMraId;
    }

    public String getDescription() {
        return description;
    }

    public String getFolloweeYn() {
        return followeeYn;
    }

    /**
     * Null and empty strings both map to TYPE_KAKAO_MUSIC, so callers never see null here; any
     * other value, even an unknown one, is returned unchanged.
     */
    public String getFriendType() {
        if(TextUtils.isEmpty(friendType)) {
            return TYPE_KAKAO_MUSIC;
        }
        return friendType;
    }

    public int getGiftTargetType() {
        return giftTargetType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getListenMarkYn() {
        return listenMarkYn;
    }

    public Long getMemberId() {
        return memberId;
    }

    public String getMessage() {
        return message;
    }

    public Long getMrId() {
        return mrId;
    }

    public String getNewBadgeYn() {
        return newBadgeYn;
    }

    public String getNickName() {
        return nickName;
    }

    public MemberActivitySimpleDto getRecentMemberActivity() {
        return recentMemberActivity;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        // A type set through setRecyclerItemType wins; otherwise the instance reports
        // FRIENDS_LIST_FOLLOWER, the same fallback FollowerMember uses.
        if (recyclerItemType != null)
            return recyclerItemType;

        return RecyclerItemType.FRIENDS_LIST_FOLLOWER;
    }

    public String getStoryFriendYn() {
        return storyFriendYn;
    }

    public String getStoryLinkYn() {
        return storyLinkYn;
    }

    public Long getTalkUserId() {
        return talkUserId;
    }

    public BgmTrackDto getTitleBgmTrack() {
        return titleBgmTrack;
    }

    /**
     * Unlike the checks in the other DTOs, this one upper-cases first, so "y" and "Y" are both
     * true; null is guarded explicitly because toUpperCase would throw on it.
     */
    public boolean isFollowee() {
        if(followeeYn == null)
            return false;
        return "Y".equals(followeeYn.toUpperCase());
    }

    public boolean isInvite() {
        return isInvite;
    }

    public boolean isNewBadge() {
        // Same rule as isFollowee: null gives false, and "y" or "Y" gives true.
        if(newBadgeYn == null)
            return false;
        return "Y".equals(newBadgeYn.toUpperCase());
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public void setBgmTrackCount(long bgmTrackCount) {
        this.bgmTrackCount = bgmTrackCount;
    }

    public void setDefaultMraId(Long defaultMraId) {
        this.defaultMraId = defaultMraId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFolloweeYn(String followeeYn) {
        this.followeeYn = followeeYn;
    }

    public void setFriendType(String friendType) {
        this.friendType = friendType;
    }

    public void setGiftTargetType(int giftTargetType) {
        this.giftTargetType = giftTargetType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsInvite(boolean isInvite) {
        this.isInvite = isInvite;
    }

    public void setListenMarkYn(String listenMarkYn) {
        this.listenMarkYn = listenMarkYn;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMrId(Long mrId) {
        this.mrId = mrId;
    }

    public void setNewBadgeYn(String newBadgeYn) {
        this.newBadgeYn = newBadgeYn;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRecentMemberActivity(MemberActivitySimpleDto recentMemberActivity) {
        this.recentMemberActivity = recentMemberActivity;
    }

    public void setRecyclerItemType(RecyclerItemType recyclerItemType) {
        this.recyclerItemType = recyclerItemType;
    }

    public void setStoryFriendYn(String storyFriendYn) {
        this.storyFriendYn = storyFriendYn;
    }

    public void setStoryLinkYn(String storyLinkYn) {
        this.storyLinkYn = storyLinkYn;
    }

    public void setTalkUserId(Long talkUserId) {
        this.talkUserId = talkUserId;
    }

    public void setTitleBgmTrack(BgmTrackDto titleBgmTrack) {
        this.titleBgmTrack = titleBgmTrack;
    }

    /**
     * Overrides getRecyclerItemType with the same logic as the parent, so a FollowerMember reports
     * item types exactly like a plain MemberSimpleDto.
     */
    public static class FollowerMember extends  MemberSimpleDto {

        @Override
        public RecyclerItemType getRecyclerItemType() {
            if (recyclerItemType != null)
                return recyclerItemType;
            else
                return RecyclerItemType.FRIENDS_LIST_FOLLOWER;
        }

    }
}
