/*
 * Extends TrackSimpleDto with position and list fields, such as disc and track numbers, an order
 * index and several ids. It reports itself as a DTO_TRACK item through getRecyclerItemType. Apart
 * from that constant, every member stores or returns one field unchanged. The primitive long and
 * int fields read 0 until set, while the boxed Integer, Long and String fields read null, so only
 * the boxed ones need null checks.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class TrackDto extends TrackSimpleDto implements RecyclerItemTypeProvider {
    /**
     * _id is exposed as the property "id" through getId and setId; the underscore appears only in
     * the field name.
     */
    private long _id;
    private long btId;
    private long bugsTrackId;
    /**
     * discNo and totalDiscNo are boxed, so an unset value is null, whereas trackNo is a primitive
     * that reads 0 when never set.
     */
    private Integer discNo;
    private int listType;
    private String listenDate;
    /**
     * mrId and mraId may be null, unlike btId, wtId and bugsTrackId, which are primitives
     * defaulting to 0.
     */
    private Long mrId;
    private Long mraId;
    private String mraName;
    private Integer mraSongCount;
    private String nickName;
    private long orderIndex;
    private Integer totalDiscNo;
    private long trackNo;
    private String wishRegAt;
    private long wtId;

    public TrackDto() {
    }

    public long getBtId() {
        return this.btId;
    }

    public long getBugsTrackId() {
        return this.bugsTrackId;
    }

    public Integer getDiscNo() {
        return this.discNo;
    }

    public long getId() {
        return this._id;
    }

    public int getListType() {
        return this.listType;
    }

    public String getListenDate() {
        return this.listenDate;
    }

    public Long getMrId() {
        return this.mrId;
    }

    public Long getMraId() {
        return this.mraId;
    }

    public String getMraName() {
        return this.mraName;
    }

    public Integer getMraSongCount() {
        return this.mraSongCount;
    }

    public String getNickName() {
        return this.nickName;
    }

    public long getOrderIndex() {
        return this.orderIndex;
    }

    /**
     * Returns the same constant for every instance, so the item type never depends on the track's
     * field values.
     */
    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.DTO_TRACK;
    }

    public Integer getTotalDiscNo() {
        return this.totalDiscNo;
    }

    public long getTrackNo() {
        return this.trackNo;
    }

    public String getWishRegAt() {
        return this.wishRegAt;
    }

    public long getWtId() {
        return this.wtId;
    }

    public void setBtId(long btId) {
        this.btId = btId;
    }

    public void setBugsTrackId(long bugsTrackId) {
        this.bugsTrackId = bugsTrackId;
    }

    public void setDiscNo(Integer discNo) {
        this.discNo = discNo;
    }

    /**
     * Writes _id, which is separate from the trackId inherited from TrackSimpleDto; neither setter
     * changes the other.
     */
    public void setId(long id) {
        this._id = id;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setListenDate(String listenDate) {
        this.listenDate = listenDate;
    }

    public void setMrId(Long mrId) {
        this.mrId = mrId;
    }

    public void setMraId(Long mraId) {
        this.mraId = mraId;
    }

    public void setMraName(String mraName) {
        this.mraName = mraName;
    }

    public void setMraSongCount(Integer mraSongCount) {
        this.mraSongCount = mraSongCount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderIndex(long orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setTotalDiscNo(Integer totalDiscNo) {
        this.totalDiscNo = totalDiscNo;
    }

    public void setTrackNo(long trackNo) {
        this.trackNo = trackNo;
    }

    public void setWishRegAt(String wishRegAt) {
        this.wishRegAt = wishRegAt;
    }

    public void setWtId(long wtId) {
        this.wtId = wtId;
    }
}
