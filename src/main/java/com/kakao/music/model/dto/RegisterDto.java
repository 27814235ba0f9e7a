/*
 * Holds two string flags, eventNotiYn and plusFriendAddYn, with plain accessors. Unlike the Yn
 * fields in other DTOs here, they have no default and read null until set.
 */
package com.kakao.music.model.dto;

public class RegisterDto extends AbstractDto {
    private String eventNotiYn;
    private String plusFriendAddYn;

    public String getEventNotiYn() {
        return eventNotiYn;
    }

    public String getPlusFriendAddYn() {
        return plusFriendAddYn;
    }

    public void setEventNotiYn(String eventNotiYn) {
        this.eventNotiYn = eventNotiYn;
    }

    public void setPlusFriendAddYn(String plusFriendAddYn) {
        this.plusFriendAddYn = plusFriendAddYn;
    }
}
