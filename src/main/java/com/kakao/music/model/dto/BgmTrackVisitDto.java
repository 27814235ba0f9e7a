/*
 * A music room song visitor as a BGM_VISITOR row. The follow state is stored as a string flag and
 * read as a boolean through isFollowee.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

/**
 * A member who visited a music room song, as a visitor row.
 */
public class BgmTrackVisitDto extends AbstractDto implements RecyclerItemTypeProvider {
    private long memberId;
    private String nickName;
    private String imageUrl;
    private long bgmTrackCount;
    private String modAt;
    /**
     * Only setFolloweeYn writes this flag, and isFollowee reflects the new value right away.
     */
    private String followeeYn;

    public long getBgmTrackCount() {
        return bgmTrackCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getModAt() {
        return modAt;
    }

    public String getNickName() {
        return nickName;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.BGM_VISITOR;
    }

    public void setFolloweeYn(String followeeYn) {
        this.followeeYn = followeeYn;
    }

    /**
     * True only for exactly "Y"; "y", "N" and null all give false. Calling equals on the literal
     * avoids a NullPointerException when the flag is null.
     */
    public boolean isFollowee() {
        return "Y".equals(followeeYn);
    }
}
