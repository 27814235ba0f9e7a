/*
 * An album feed entry that reports FEED_ALBUM as its recycler row type unless a caller overrides
 * it, and carries a feed type and a member list.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.AlbumFeedDto;
import com.kakao.music.model.dto.MemberBasicDto;

import java.util.List;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class AlbumFeedItem extends AlbumFeedDto implements RecyclerItemTypeProvider {

    /**
     * Null means no override, so passing null to the setter restores the FEED_ALBUM default.
     */
    private RecyclerItemType recyclerItemType = null;
    String feedType;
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
        // For example, after setRecyclerItemType(FEED_ALBUM_RECOMMEND) this returns
        // FEED_ALBUM_RECOMMEND; with no call, or a null one, it falls through to FEED_ALBUM.
        if (this.recyclerItemType != null) {
            return this.recyclerItemType;
        }

        return RecyclerItemType.FEED_ALBUM;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public void setFromMemberList(List<MemberBasicDto> fromMemberList){
        this.fromMemberList = fromMemberList;
    }

    public void setRecyclerItemType(RecyclerItemType recyclerItemType){
        this.recyclerItemType = recyclerItemType;
    }

}
