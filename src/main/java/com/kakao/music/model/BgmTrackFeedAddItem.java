/*
 * A bgm track feed entry that always reports FEED_BGMTRACK_ADD as its recycler row type and
 * carries a feed type and a member list.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.BgmTrackFeedDto;
import com.kakao.music.model.dto.MemberBasicDto;

import java.util.List;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class BgmTrackFeedAddItem extends BgmTrackFeedDto implements RecyclerItemTypeProvider {

    String feedType;

    /**
     * No initializer, so the getter returns null until the setter runs.
     */
    private List<MemberBasicDto> fromMemberList;

    public BgmTrackFeedAddItem()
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
        return RecyclerItemType.FEED_BGMTRACK_ADD;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public void setFromMemberList(List<MemberBasicDto> fromMemberList){
        this.fromMemberList = fromMemberList;
    }

}
