/*
 * Ties an activity type and boxed activity id to the full MemberDto behind it, with plain
 * accessors and no defaults; unset fields read as null.
 */
package com.kakao.music.model.dto;

public class MemberActivityDto extends AbstractDto {

    private String activityType;
    private Long maId;
    private MemberDto member;

    public String getActivityType() {
        return activityType;
    }

    public Long getMaId() {
        return maId;
    }

    public MemberDto getMember() {
        return member;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setMaId(Long maId) {
        this.maId = maId;
    }

    public void setMember(MemberDto member) {
        this.member = member;
    }
}
