/*
 * Bundles the figures shown for one object (comment and like counts, a like flag and an image)
 * with optional detail DTOs for an album, clip link, playlist or track. It always reports the STAT
 * recycler item type.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class StatDataDto extends AbstractDto implements RecyclerItemTypeProvider {
    /**
     * Up to four detail DTOs may be set. This class does not check that only one is present or
     * that it matches objType, so callers decide which one applies.
     */
    private AlbumDetailDto albumDetailDto;
    private ClipLinkDetailDto clipLinkDetailDto;
    private long commentCount;
    /**
     * A primitive boolean, false unless set; its getter follows the is-prefix convention as
     * isHideShareBtn.
     */
    private boolean hideShareBtn;
    private String imageUrl;
    private long likeCount;
    /**
     * Defaults to "N", so the flag is never null unless null is passed to the setter.
     */
    private String likeYn = "N";
    private long objId;
    /**
     * objId and objType are primitives that read 0 until set; this class does not define what each
     * objType value means.
     */
    private int objType;
    private PlayListDetailDto playListDetailDto;
    private TrackDto trackDto;

    public AlbumDetailDto getAlbumDetailDto() {
        return albumDetailDto;
    }

    public ClipLinkDetailDto getClipLinkDetailDto() {
        return clipLinkDetailDto;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public String getLikeYn() {
        return likeYn;
    }

    public long getObjId() {
        return objId;
    }

    public int getObjType() {
        return objType;
    }

    public PlayListDetailDto getPlayListDetailDto() {
        return playListDetailDto;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.STAT;
    }

    public TrackDto getTrackDto() {
        return trackDto;
    }

    public boolean isHideShareBtn() {
        return hideShareBtn;
    }

    public void setAlbumDetailDto(AlbumDetailDto albumDetailDto) {
        this.albumDetailDto = albumDetailDto;
    }

    public void setClipLinkDetailDto(ClipLinkDetailDto clipLinkDetailDto) {
        this.clipLinkDetailDto = clipLinkDetailDto;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setHideShareBtn(boolean hideShareBtn) {
        this.hideShareBtn = hideShareBtn;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeYn(String likeYn) {
        this.likeYn = likeYn;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public void setPlayListDetailDto(PlayListDetailDto playListDetailDto) {
        this.playListDetailDto = playListDetailDto;
    }

    public void setTrackDto(TrackDto trackDto) {
        this.trackDto = trackDto;
    }
}
