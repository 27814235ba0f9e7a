/*
 * Carries one ad's ids, content, image and banner layout, and every instance shows as a BANNER_1
 * row whatever contentType says. Only the banner size and the two divider flags have setters, so
 * those are the only values the client can change after reading.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

/**
 * One ad placement (asId) filled with one ad (acId). content is the ad's JSON, read by the class
 * that contentType names; a banner row in lists.
 */
public class AdContentDto extends AbstractDto implements RecyclerItemTypeProvider {
    /**
     * Both ids are primitive longs, so an absent id reads as 0.
     */
    private long acId;
    private long asId;
    private String contentType;
    private String content;
    private String imageUrl;
    /**
     * The width and height default to 0 when not given and can be overwritten through their
     * setters.
     */
    private int bannerWidth;
    private int bannerHeight;
    private boolean dividerTop;
    private boolean dividerBottom;
    /**
     * A primitive int that defaults to 0; it has no setter here.
     */
    private int daysOfClientIgnore;

    public long getAcId() {
        return acId;
    }

    public long getAsId() {
        return asId;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public int getBannerWidth() {
        return bannerWidth;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public int getDaysOfClientIgnore() {
        return daysOfClientIgnore;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        // The row type is fixed, so ads of different content types all share the same banner row.
        return RecyclerItemType.BANNER_1;
    }

    public boolean isDividerBottom() {
        return dividerBottom;
    }

    public boolean isDividerTop() {
        return dividerTop;
    }

    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public void setDividerBottom(boolean dividerBottom) {
        this.dividerBottom = dividerBottom;
    }

    public void setDividerTop(boolean dividerTop) {
        this.dividerTop = dividerTop;
    }

}
