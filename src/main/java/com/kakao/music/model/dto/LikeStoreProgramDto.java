/*
 * Describes one liked-program row of type LIKE_STORE_PROGRAM_ITEM with read-only values; the class
 * only stores the program's ids, names and image.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

/**
 * A liked broadcast program; favoriteId is the paging cursor, endYn other than "N" means it has
 * ended.
 */
public class LikeStoreProgramDto extends AbstractDto implements RecyclerItemTypeProvider {
    private long favoriteId;
    private long bpId;
    private String bpName;
    private String bcName;
    private String imageUrl;
    /**
     * Kept as the raw string; getEndYn returns it unchanged and may return null, so callers have
     * to turn it into an ended state themselves.
     */
    private String endYn;

    public String getBcName() {
        return bcName;
    }

    public long getBpId() {
        return bpId;
    }

    public String getBpName() {
        return bpName;
    }

    public String getEndYn() {
        return endYn;
    }

    public long getFavoriteId() {
        return favoriteId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.LIKE_STORE_PROGRAM_ITEM;
    }

}
