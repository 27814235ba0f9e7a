/*
 * Read-only data for one recommended music room, read through getters only. The owner's picture
 * (memberImageUrl) and the album pictures are separate fields.
 */
package com.kakao.music.model.dto;

import java.util.List;

/**
 * A recommended music room: its owner and album images.
 */
public class RecommendedMusicRoomDto extends AbstractDto {
    private long mrId;
    private String nickName;
    private String memberImageUrl;
    private String description;
    /**
     * Despite the singular name, this holds a list of image URLs. It stays null when never set.
     */
    private List<String> albumImageUrl;

    public List<String> getAlbumImageUrl() {
        return albumImageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getMemberImageUrl() {
        return memberImageUrl;
    }

    public long getMrId() {
        return mrId;
    }

    public String getNickName() {
        return nickName;
    }

}
