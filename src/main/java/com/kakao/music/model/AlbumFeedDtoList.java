/*
 * A list of AlbumFeedItem entries that is itself a single recycler row of type
 * FEED_ALBUM_RECOMMEND, carrying a feed type and a member list next to its elements.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.MemberBasicDto;

import java.util.ArrayList;
import java.util.List;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class AlbumFeedDtoList extends ArrayList<AlbumFeedItem> implements RecyclerItemTypeProvider {

    String feedType;
    /**
     * No initializer, so getFromMemberList returns null until the setter runs.
     */
    private List<MemberBasicDto> fromMemberList;

    public AlbumFeedDtoList()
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
        // The whole list forms one row, and its elements' own row types are not consulted.
        return RecyclerItemType.FEED_ALBUM_RECOMMEND;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public void setFromMemberList(List<MemberBasicDto> fromMemberList){
        this.fromMemberList = fromMemberList;
    }

}
