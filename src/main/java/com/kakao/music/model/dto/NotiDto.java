/*
 * Base model for one notification row: a member, an activity, counters, an object id and display
 * strings, all stored as given. Subclasses reuse every field and override only
 * getRecyclerItemType, so the same data can be bound as different row types. Instances of this
 * class itself report the generic notification type.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class NotiDto  extends AbstractDto implements RecyclerItemTypeProvider{
    private String activityDetail;
    /**
     * count and objectId are primitive longs, so an unset value reads 0, while every reference
     * field reads null.
     */
    private long count;
    /**
     * Free-form string passed through unchanged.
     */
    private String extraInfo;
    private MemberSimpleDto member;
    private MemberActivitySimpleDto memberActivity;
    private long objectId;
    private String thumbnailUrl;
    private String title;

    public String getActivityDetail() {
        return activityDetail;
    }

    public long getCount() {
        return count;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public MemberSimpleDto getMember() {
        return member;
    }

    public MemberActivitySimpleDto getMemberActivity() {
        return memberActivity;
    }

    public long getObjectId() {
        return objectId;
    }

    /**
     * Overridden by NotiFriendDto and NotiMeDto; only a plain NotiDto uses this generic type.
     */
    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.NOTIFICATION_ITEM;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityDetail(String activityDetail) {
        this.activityDetail = activityDetail;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setMember(MemberSimpleDto member) {
        this.member = member;
    }

    public void setMemberActivity(MemberActivitySimpleDto memberActivity) {
        this.memberActivity = memberActivity;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
