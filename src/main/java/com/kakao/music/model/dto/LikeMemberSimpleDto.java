/*
 * Describes one liker row of type BGM_TRACK_LIKE_MEMBER. The follow state is kept as the raw
 * Y/N-style string and becomes a boolean only through isFollowee.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

/**
 * A member who liked something (the objectId of the kind named by typeId/typeText), as a row.
 */
public class LikeMemberSimpleDto extends AbstractDto implements RecyclerItemTypeProvider {
    private long memberId;
    private String nickName;
    private String imageUrl;
    private long bgmTrackCount;
    /**
     * followeeYn is set through setFolloweeYn, as objectId, typeId and typeText are through
     * theirs; the other fields have only getters.
     */
    private String followeeYn;
    private long objectId;
    private String typeId;
    private String typeText;

    public long getBgmTrackCount() {
        return bgmTrackCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getNickName() {
        return nickName;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.BGM_TRACK_LIKE_MEMBER;
    }

    public void setFolloweeYn(String followeeYn) {
        this.followeeYn = followeeYn;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    /**
     * Compares with "Y".equals, so a null followeeYn gives false instead of throwing; "y" and "N"
     * also give false.
     */
    public boolean isFollowee() {
        return "Y".equals(followeeYn);
    }
}
