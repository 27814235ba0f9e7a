/*
 * A link feed entry that always reports FEED_LINK_ITEM as its recycler row type and carries a feed
 * type and a member list.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.LinkFeedDto;
import com.kakao.music.model.dto.MemberBasicDto;

import java.util.List;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class LinkFeedItem extends LinkFeedDto implements RecyclerItemTypeProvider {

    String feedType;
    /**
     * No initializer, so getFromMemberList returns null until the setter runs.
     */
    private List<MemberBasicDto> fromMemberList;

    public LinkFeedItem()
    {
        super();
    }

    public String getFeedType() {
        return this.feedType;
    }

    public List<MemberBasicDto> getFromMemberList(){
        return this.fromMemberList;
    }

    @Override
    public RecyclerItemType getRecyclerItemType()
    {
        // Fixed type, with no setter to override it.
        return RecyclerItemType.FEED_LINK_ITEM;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public void setFromMemberList(List<MemberBasicDto> fromMemberList){
        this.fromMemberList = fromMemberList;
    }

}
