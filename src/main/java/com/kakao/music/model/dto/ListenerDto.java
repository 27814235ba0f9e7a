package com.kakao.music.model.dto;

/**
 * A member who listened to a music room song.
 */
public class ListenerDto extends AbstractDto {
    private long memberId;
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public long getMemberId() {
        return memberId;
    }

}
