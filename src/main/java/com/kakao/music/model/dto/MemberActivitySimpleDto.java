/*
 * Summarizes one member activity as a type, an id, a target object id and type, and a registration
 * time string, with plain accessors except the id getter.
 */
package com.kakao.music.model.dto;

public class MemberActivitySimpleDto extends AbstractDto {

    private String activityType;
    private Long maId;
    private long objectId;
    private String objectType;
    private String regAt;

    public String getActivityType() {
        return activityType;
    }

    /**
     * Maps a missing id to 0 so callers never get null: an unset or null-set maId returns 0L, and
     * setMaId(5L) returns 5L. A stored 0 and a missing id look the same.
     */
    public Long getMaId() {
        return maId == null ? 0L : maId;
    }

    public long getObjectId() {
        return objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getRegAt() {
        return regAt;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setMaId(Long maId) {
        this.maId = maId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setRegAt(String regAt) {
        this.regAt = regAt;
    }
}
