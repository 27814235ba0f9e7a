package com.kakao.music.model.dto;

import app.model.RecyclerItemType;

/**
 * A news item of the service (notice, magazine, play list, event) in the notifications, with the
 * link it opens.
 */
public class NotiEventDto extends NotiDto {
    private long eventId;
    private String type;
    private String linkUrl;
    private String startAt;

    public long getEventId() {
        return eventId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.NOTIFICATION_EVENT_ITEM;
    }

    public String getStartAt() {
        return startAt;
    }

    public String getType() {
        return type;
    }

}
