/*
 * Describes one comment of any kind and reports the same comment row type to the list that shows
 * it. The per-kind ids start at 0L, so their getters return 0 rather than null for the kinds that
 * are not set. Most fields are only read; auth, commentType, componentDtoList and objectId are set
 * from outside through setters. MusicRoomAlbumCommentDto reuses all of this by subclassing.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

import java.util.List;

/**
 * A comment of any kind, shown as a comment row. Only the id of its kind is set (music room mrcId,
 * song btcId, room album mracId, play list plcId, artist/album acId, track tcId); the others read
 * 0.
 */
public class CommonCommentDto extends AbstractDto implements RecyclerItemTypeProvider {
    /**
     * commentId has no default, unlike the ids below, so getCommentId can return null.
     */
    private Long commentId;
    private Long mrcId = 0L;
    private Long btcId = 0L;
    private Long mracId = 0L;
    private Long plcId = 0L;
    private Long acId = 0L;
    private Long tcId = 0L;
    /**
     * The ids from mrId to trackId also default to 0L; compare them with longValue() or equals,
     * since == on two Long objects compares references.
     */
    private Long mrId = 0L;
    private Long btId = 0L;
    private Long mraId = 0L;
    private Long plId = 0L;
    private Long artistId = 0L;
    private Long albumId = 0L;
    private Long trackId = 0L;
    private long objectId;
    private long memberId;
    private String nickName;
    private String imageUrl;
    private String memberStatus;
    private String status;
    private String content;
    private String contentType;
    private String regAt;
    /**
     * auth and commentType are plain ints that read 0 until setAuth or setCommentType assigns
     * them.
     */
    private int auth;
    private int commentType;
    private List<ComponentDto> componentDtoList;

    public Long getAcId() {
        return acId;
    }

    public Long getAlbumId() {
        return albumId;
    }

    public Long getArtistId() {
        return artistId;
    }

    public int getAuth() {
        return auth;
    }

    public Long getBtId() {
        return btId;
    }

    public Long getBtcId() {
        return btcId;
    }

    public Long getCommentId() {
        return commentId;
    }

    public int getCommentType() {
        return commentType;
    }

    public List<ComponentDto> getComponentDtoList() {
        return componentDtoList;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public Long getMrId() {
        return mrId;
    }

    public Long getMraId() {
        return mraId;
    }

    public Long getMracId() {
        return mracId;
    }

    public Long getMrcId() {
        return mrcId;
    }

    public String getNickName() {
        return nickName;
    }

    public Long getPlId() {
        return plId;
    }

    public Long getPlcId() {
        return plcId;
    }

    /**
     * Every instance, including any subclass that does not override this, maps to COMMENT_ITEM,
     * whatever its comment kind.
     */
    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.COMMENT_ITEM;
    }

    public String getRegAt() {
        return regAt;
    }

    public String getStatus() {
        return status;
    }

    public Long getTcId() {
        return tcId;
    }

    public Long getTrackId() {
        return trackId;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setComponentDtoList(List<ComponentDto> componentDtoList) {
        this.componentDtoList = componentDtoList;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

}
