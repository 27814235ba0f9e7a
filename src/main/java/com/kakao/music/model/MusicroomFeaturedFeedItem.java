/*
 * A list of recommended followees that forms one FEED_MUSICROOM_FEATURED recycler row and carries
 * a member list and a refresh flag.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.MemberBasicDto;
import com.kakao.music.model.dto.RecommendedFolloweeDto;

import java.util.ArrayList;
import java.util.List;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class MusicroomFeaturedFeedItem extends ArrayList<RecommendedFolloweeDto> implements RecyclerItemTypeProvider {

    /**
     * No initializer, so getFromMemberList returns null until the setter runs.
     */
    private List<MemberBasicDto> fromMemberList;
    /**
     * Defaults to false; the class only stores it.
     */
    boolean isRefresh;

    public List<MemberBasicDto> getFromMemberList(){
        return this.fromMemberList;
    }

    @Override
    public RecyclerItemType getRecyclerItemType()
    {
        // The whole list is one row, so its element count does not change the row type.
        return RecyclerItemType.FEED_MUSICROOM_FEATURED;
    }

    public boolean isRefresh() {
        return this.isRefresh;
    }

    public void setFromMemberList(List<MemberBasicDto> fromMemberList){
        this.fromMemberList = fromMemberList;
    }

    public void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

}
