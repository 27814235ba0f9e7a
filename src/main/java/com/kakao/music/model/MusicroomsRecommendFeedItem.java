/*
 * Acts as a list of recommended music room feed items, so it is filled and read with the usual
 * ArrayList methods. As a whole it reports the recycler type for the music room recommendation
 * row. It also carries the members the row came from.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.MemberBasicDto;

import java.util.ArrayList;
import java.util.List;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class MusicroomsRecommendFeedItem extends ArrayList<RecommendedMusicRoomFeedItem> implements RecyclerItemTypeProvider {

    private List<MemberBasicDto> fromMemberList;
    /**
     * This flag is package-private, so classes in this package can write it directly without
     * calling setRefresh.
     */
    boolean isRefresh;

    public List<MemberBasicDto> getFromMemberList() {
        return fromMemberList;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.FEED_MUSICROOMS_RECOMMEND;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setFromMemberList(List<MemberBasicDto> fromMemberList) {
        this.fromMemberList = fromMemberList;
    }

    public void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
