/*
 * Row model for a follow suggestion. getRecyclerItemType always gives FRIEND_RECOMMENDED_ITEM, and
 * the follow state is exposed only as a boolean through isFollow.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

/**
 * A member recommended to follow, why (type, extra) and whether already followed.
 */
public class RecommendedFolloweeDto extends AbstractDto implements RecyclerItemTypeProvider {
    private long mrId;
    private String nickName;
    private String imageUrl;
    private String type;
    private String extra;
    private String followYn;

    public String getExtra() {
        return extra;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getMrId() {
        return mrId;
    }

    public String getNickName() {
        return nickName;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.FRIEND_RECOMMENDED_ITEM;
    }

    public String getType() {
        return type;
    }

    /**
     * Only the exact string "Y" counts as followed; null, "N", "y" or any other value gives false.
     * Calling equals on the constant means a null followYn cannot throw.
     */
    public boolean isFollow() {
        return "Y".equals(followYn);
    }
}
