package com.kakao.music.model.dto;

/**
 * Request body that posts a share (type "BGMTRACK_SHARE", "MRA_SHARE" ...) of an object to the
 * story with the member's text.
 */
public class StoryPostingDto extends AbstractDto {
    private String type;
    private long objectId;
    private String extraInfo;

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public void setType(String type) {
        this.type = type;
    }

}
