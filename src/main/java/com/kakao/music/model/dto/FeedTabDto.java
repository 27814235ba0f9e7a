package com.kakao.music.model.dto;

import java.util.List;

/**
 * One page of the feed. lastTimestamp is the cursor of the next page.
 */
public class FeedTabDto extends AbstractDto {
    private List<FeedDto> feedList;
    private long lastTimestamp;
    private boolean hasMore;
    private int followeeCount;

    public List<FeedDto> getFeedList() {
        return feedList;
    }

    public int getFolloweeCount() {
        return followeeCount;
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public boolean isHasMore() {
        return hasMore;
    }

}
