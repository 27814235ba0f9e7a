/*
 * A bgm track feed entry that always reports FEED_BGMTRACKS_ADD as its row type and carries a
 * member list and a refresh flag.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.BgmTrackFeedDto;
import com.kakao.music.model.dto.MemberBasicDto;

import java.util.List;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class BgmTracksFeedAddItem extends BgmTrackFeedDto implements RecyclerItemTypeProvider {

    private List<MemberBasicDto> fromMemberList;
    /**
     * Defaults to false. Unlike the single-track item, this class has no feed type field.
     */
    boolean isRefresh;

    public List<MemberBasicDto> getFromMemberList(){
        return this.fromMemberList;
    }

    @Override
    public RecyclerItemType getRecyclerItemType()
    {
        // Fixed type, with no setter to override it.
        return RecyclerItemType.FEED_BGMTRACKS_ADD;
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
