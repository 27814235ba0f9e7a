/*
 * An artist feed entry that always reports FEED_ARTIST as its recycler row type and carries a feed
 * type and a member list.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.ArtistFeedDto;
import com.kakao.music.model.dto.MemberBasicDto;

import java.util.List;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class ArtistFeedItem extends ArtistFeedDto implements RecyclerItemTypeProvider {

    /**
     * Left null until setFromMemberList is called.
     */
    private List<MemberBasicDto> fromMemberList;
    String feedType;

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
        return RecyclerItemType.FEED_ARTIST;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public void setFromMemberList(List<MemberBasicDto> fromMemberList){
        this.fromMemberList = fromMemberList;
    }

}
