/*
 * Describes one item in a list of recommended music rooms: a member, image URLs, a track count and
 * several source markers. Its recycler item type is a constant that differs from the album card's.
 * All fields are set through setters and returned as stored.
 */
package com.kakao.music.model.dto;

import recommend.LaunchSource;

import java.util.List;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class RecommendMusicRoomListItemDto extends AbstractDto implements RecyclerItemTypeProvider {
    /**
     * A primitive long, so an unset value also reads as 0.
     */
    private long bgmTrackCount;

    private String description;
    /**
     * The list reference is stored and returned as given with no copy, so changes made through
     * either side are shared. It is null until set.
     */
    private List<String> imageUrlList;
    private MemberSimpleDto member;
    private String metaKey;
    private String mrType;
    /**
     * Two origin fields coexist: recommendWhere is typed as LaunchSource and where is a raw
     * string. Nothing here keeps them in step.
     */
    private LaunchSource recommendWhere;
    private String s2ImpressionId;

    private String where;

    public long getBgmTrackCount() {
        return bgmTrackCount;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public MemberSimpleDto getMember() {
        return member;
    }

    public String getMetaKey() {
        return metaKey;
    }

    public String getMrType() {
        return mrType;
    }

    public LaunchSource getRecommendWhere() {
        return recommendWhere;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.PICK_RECOMMEND_MUSICROOM_LIST_ITEM;
    }

    public String getS2ImpressionId() {
        return s2ImpressionId;
    }

    public String getWhere() {
        return where;
    }

    public void setBgmTrackCount(long bgmTrackCount) {
        this.bgmTrackCount = bgmTrackCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public void setMember(MemberSimpleDto member) {
        this.member = member;
    }

    public void setMetaKey(String metaKey) {
        this.metaKey = metaKey;
    }

    public void setMrType(String mrType) {
        this.mrType = mrType;
    }

    public void setRecommendWhere(LaunchSource recommendWhere) {
        this.recommendWhere = recommendWhere;
    }

    public void setS2ImpressionId(String s2ImpressionId) {
        this.s2ImpressionId = s2ImpressionId;
    }

    public void setWhere(String where) {
        this.where = where;
    }
}
