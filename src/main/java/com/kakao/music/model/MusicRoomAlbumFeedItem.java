/*
 * A music room album feed entry that always reports FEED_MUSICROOM_ALBUM as its recycler row type
 * and carries a feed type and a member list.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.MemberBasicDto;
import com.kakao.music.model.dto.MusicRoomAlbumFeedDto;

import java.util.List;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class MusicRoomAlbumFeedItem extends MusicRoomAlbumFeedDto implements RecyclerItemTypeProvider {

    private String feedType;
    /**
     * No initializer, so the getter returns null until the setter runs.
     */
    private List<MemberBasicDto> fromMemberList;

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
        return RecyclerItemType.FEED_MUSICROOM_ALBUM;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public void setFromMemberList(List<MemberBasicDto> fromMemberList){
        this.fromMemberList = fromMemberList;
    }

}
