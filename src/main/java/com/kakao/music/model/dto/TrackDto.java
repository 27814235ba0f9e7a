package com.kakao.music.model.dto;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

/**
 * A track row in a list, always reported to the recycler as DTO_TRACK whatever listType holds.
 * Primitive fields read 0 when never set. discNo, totalDiscNo, mrId, mraId and mraSongCount are
 * boxed and read null instead, so "unset" can be told apart only for those.
 */
public class TrackDto extends TrackSimpleDto implements RecyclerItemTypeProvider {
    private long _id;
    private long btId;
    private long bugsTrackId;
    private Integer discNo;
    private int listType;
    private String listenDate;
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

    /**
     * Returns _id. This is separate from the trackId inherited from TrackSimpleDto.
     */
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

    public void setBtId(long j) {
        this.btId = j;
    }

    public void setBugsTrackId(long j) {
        this.bugsTrackId = j;
    }

    public void setDiscNo(Integer num) {
        this.discNo = num;
    }

    public void setId(long j) {
        this._id = j;
    }

    public void setListType(int i) {
        this.listType = i;
    }

    public void setListenDate(String str) {
        this.listenDate = str;
    }

    public void setMrId(Long l) {
        this.mrId = l;
    }

    public void setMraId(Long l) {
        this.mraId = l;
    }

    public void setMraName(String str) {
        this.mraName = str;
    }

    public void setMraSongCount(Integer num) {
        this.mraSongCount = num;
    }

    public void setNickName(String str) {
        this.nickName = str;
    }

    public void setOrderIndex(long j) {
        this.orderIndex = j;
    }

    public void setTotalDiscNo(Integer num) {
        this.totalDiscNo = num;
    }

    public void setTrackNo(long j) {
        this.trackNo = j;
    }

    public void setWishRegAt(String str) {
        this.wishRegAt = str;
    }

    public void setWtId(long j) {
        this.wtId = j;
    }
}
