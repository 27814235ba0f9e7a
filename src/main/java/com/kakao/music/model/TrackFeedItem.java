/*
 * Extends the track feed DTO with a feed type string and the list of members the feed entry came
 * from, and reports itself to a recycler as FEED_TRACK.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.MemberBasicDto;
import com.kakao.music.model.dto.TrackFeedDto;

import java.util.List;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class TrackFeedItem extends TrackFeedDto implements RecyclerItemTypeProvider {
    /**
     * Package-private, so classes in this package can read or write it without the accessors; it
     * stays null until set.
     */
    String feedType;
    private List<MemberBasicDto> fromMemberList;

    public String getFeedType() {
        return feedType;
    }

    public List<MemberBasicDto> getFromMemberList() {
        return fromMemberList;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.FEED_TRACK;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public void setFromMemberList(List<MemberBasicDto> fromMemberList) {
        this.fromMemberList = fromMemberList;
    }
}
