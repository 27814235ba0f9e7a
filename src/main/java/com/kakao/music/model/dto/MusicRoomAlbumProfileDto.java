/*
 * Describes one music room album for display as a detail row. It holds the owner's image and
 * nickname, mraId, mraName, description, image URLs, track data, like and comment counts, a like
 * flag, status and modAt. It implements RecyclerItemTypeProvider and returns
 * MUSICROOM_ALBUM_DETAIL_ITEM for every instance. Only getMrId alters what it returns; every other
 * getter passes its field through.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class MusicRoomAlbumProfileDto extends AbstractDto implements RecyclerItemTypeProvider {

    private String memberImageUrl;

    private String memberNickName;

    /**
     * mraId and mrId are boxed Longs, so both are null until set. Only mrId is guarded by its
     * getter.
     */
    private Long mraId;

    private String description;

    /**
     * Starts as an empty ArrayList, so an album with no images reads as size 0 unless
     * setImageUrlList stores null.
     */
    private List<String> imageUrlList = new ArrayList<>();

    /**
     * Boxed Integer with no default, so an unset track count reads as null. The likeCount and
     * commentCount below are primitives and read as 0.
     */
    private Integer bgmTrackCount;

    private String bgmTracks;

    private Long mrId;

    /**
     * Has no initialiser, unlike likeYn in MusicRoomAlbumFeedDto, so it is null until setLikeYn
     * runs.
     */
    private String likeYn;

    private long likeCount;

    private long commentCount;

    private String modAt;

    private String mraName;

    private String status;

    public Integer getBgmTrackCount() {
        return bgmTrackCount;
    }

    public String getBgmTracks() {
        return bgmTracks;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public String getLikeYn() {
        return likeYn;
    }

    public String getMemberImageUrl() {
        return memberImageUrl;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public String getModAt() {
        return modAt;
    }

    public Long getMrId() {
        // Maps a missing id to 0. The conditional unboxes mrId to long and boxes the result again,
        // so a stored null returns 0L and a stored 42 returns 42. Callers therefore never get null
        // here.
        return mrId == null ? 0 : mrId;
    }

    public Long getMraId() {
        return mraId;
    }

    public String getMraName() {
        return mraName;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MUSICROOM_ALBUM_DETAIL_ITEM;
    }

    public String getStatus() {
        return status;
    }

    public void setBgmTrackCount(Integer bgmTrackCount) {
        this.bgmTrackCount = bgmTrackCount;
    }

    public void setBgmTracks(String bgmTracks) {
        this.bgmTracks = bgmTracks;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeYn(String likeYn) {
        this.likeYn = likeYn;
    }

    public void setMemberImageUrl(String memberImageUrl) {
        this.memberImageUrl = memberImageUrl;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public void setModAt(String modAt) {
        this.modAt = modAt;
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

    public void setStatus(String status) {
        this.status = status;
    }
}
