/*
 * Turns a playlist feed entry into a recycler row of the playlist feed type. It adds a feed type
 * string and the list of members the entry came from, and both extra fields are stored and
 * returned as given, with no checks.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.MemberBasicDto;
import com.kakao.music.model.dto.PlayListFeedDto;

import java.util.List;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class PlayListFeedItem extends PlayListFeedDto implements RecyclerItemTypeProvider{
    String feedType;
    private List<MemberBasicDto> fromMemberList;

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.FEED_PLAYLIST_ITEM;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public List<MemberBasicDto> getFromMemberList() {
        return fromMemberList;
    }

    public void setFromMemberList(List<MemberBasicDto> fromMemberList) {
        this.fromMemberList = fromMemberList;
    }

}
