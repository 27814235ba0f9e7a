/*
 * Describes one album entry and reports a RecyclerItemType through RecyclerItemTypeProvider. The
 * entry itself defaults to MUSICROOM_ALBUM_ITEM_V10 unless a type is set. Two nested ArrayList
 * subclasses group several entries into one item. MusicRoomAlbumEmptyItem always reports
 * MUSICROOM_ALBUM_EMPTY, and MusicRoomAlbumHolderItem reports MUSICROOM_ALBUM_ITEM unless it is
 * given another type. Apart from the type lookup, the class is a plain holder whose boxed fields
 * stay null until set.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class MusicRoomAlbumDto extends AbstractDto implements RecyclerItemTypeProvider {

    /**
     * A list of albums whose type is fixed, so it reports MUSICROOM_ALBUM_EMPTY whether it holds
     * entries or not.
     */
    public static class MusicRoomAlbumEmptyItem extends ArrayList<MusicRoomAlbumDto> implements RecyclerItemTypeProvider{
        public MusicRoomAlbumEmptyItem() {}
        @Override
        public RecyclerItemType getRecyclerItemType() {
            return RecyclerItemType.MUSICROOM_ALBUM_EMPTY;
        }
    }

    /**
     * Groups several albums as one item; the stored type is optional and only overrides the
     * default.
     */
    public static class MusicRoomAlbumHolderItem extends ArrayList<MusicRoomAlbumDto> implements RecyclerItemTypeProvider{

        private RecyclerItemType recyclerItemType;

        public MusicRoomAlbumHolderItem() {}

        @Override
        public RecyclerItemType getRecyclerItemType() {
            // Falls back when no type was set or null was set. For example, a new holder reports
            // MUSICROOM_ALBUM_ITEM, and after setRecyclerItemType(X) it reports X.
            return recyclerItemType != null ? recyclerItemType : RecyclerItemType.MUSICROOM_ALBUM_ITEM;
        }

        public void setRecyclerItemType(RecyclerItemType recyclerItemType) {this.recyclerItemType = recyclerItemType;}
    }

    /**
     * Left null by default so getRecyclerItemType can supply MUSICROOM_ALBUM_ITEM_V10. Setting it,
     * or setting null to restore the default, changes only how this entry is reported.
     */
    private RecyclerItemType recyclerItemType;

    private Integer bgmTrackCount;
    private String bgmTracks;
    private Long commentCount;
    private String description;
    private String imageUrl;
    private Long likeCount;
    private Long memberId;
    private String modAt;
    private Long mrId;
    private Long mraId;
    private String mraName;
    private String likeYn;
    private String memberImageUrl;
    private String nickName;
    private String regAt;
    private String status;
    /**
     * Starts as Boolean.FALSE so getIsAddButton is not null by default, though the setter accepts
     * null.
     */
    private Boolean isAddButton = Boolean.FALSE;

    /**
     * Has package access with no modifier, so same-package code can reach it without the
     * accessors; it starts null.
     */
    List<BgmTrackDto> bgmTrackList;
    private BgmTrackSimpleDto titleBgmTrack;

    /**
     * Starts as "N", so the flag is never null unless setNewYn(null) is called.
     */
    private String newYn = "N";

    public Integer getBgmTrackCount() {return bgmTrackCount;}
    public List<BgmTrackDto> getBgmTrackList() {return bgmTrackList;}
    public String getBgmTracks() {return bgmTracks;}
    public Long getCommentCount() {return commentCount;}
    public String getDescription() {return description;}
    public String getImageUrl() {return imageUrl;}
    public Boolean getIsAddButton() {return isAddButton;}
    public Long getLikeCount() {return likeCount;}
    public String getLikeYn() {return likeYn;}
    public Long getMemberId() {return memberId;}
    public String getMemberImageUrl() {return memberImageUrl;}
    public String getModAt() {return modAt;}
    public Long getMrId() {return mrId;}
    public Long getMraId() {return mraId;}
    public String getMraName() {return mraName;}
    public String getNewYn() {return newYn;}
    public String getNickName() {return nickName;}

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return recyclerItemType != null ? recyclerItemType : RecyclerItemType.MUSICROOM_ALBUM_ITEM_V10;
    }

    public String getRegAt() {return regAt;}
    public String getStatus() {return status;}
    public BgmTrackSimpleDto getTitleBgmTrack() {return titleBgmTrack;}

    public void setBgmTrackCount(Integer bgmTrackCount) {this.bgmTrackCount = bgmTrackCount;}
    public void setBgmTrackList(List<BgmTrackDto> bgmTrackList) {this.bgmTrackList = bgmTrackList;}
    public void setBgmTracks(String bgmTracks) {this.bgmTracks = bgmTracks;}
    public void setCommentCount(Long commentCount) {this.commentCount = commentCount;}
    public void setDescription(String description) {this.description = description;}
    public void setImageUrl(String imageUrl) {this.imageUrl = imageUrl;}
    public void setIsAddButton(Boolean isAddButton) {this.isAddButton = isAddButton;}
    public void setLikeCount(Long likeCount) {this.likeCount = likeCount;}
    public void setLikeYn(String likeYn) {this.likeYn = likeYn;}
    public void setMemberId(Long memberId) {this.memberId = memberId;}
    public void setMemberImageUrl(String memberImageUrl) {this.memberImageUrl = memberImageUrl;}
    public void setModAt(String modAt) {this.modAt = modAt;}
    public void setMrId(Long mrId) {this.mrId = mrId;}
    public void setMraId(Long mraId) {this.mraId = mraId;}
    public void setMraName(String mraName) {this.mraName = mraName;}
    public void setNewYn(String newYn) {this.newYn = newYn;}
    public void setNickName(String nickName) {this.nickName = nickName;}
    public void setRecyclerItemType(RecyclerItemType recyclerItemType) {this.recyclerItemType = recyclerItemType;}
    public void setRegAt(String regAt) {this.regAt = regAt;}
    public void setStatus(String status) {this.status = status;}
    public void setTitleBgmTrack(BgmTrackSimpleDto titleBgmTrack) {this.titleBgmTrack = titleBgmTrack;}
}
