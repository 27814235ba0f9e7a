/*
 * Holds the full detail of one album entry: its tracks, images, comments, likers, counts, the
 * owner's nickname and image, and status. The constructor fills every list with an empty ArrayList
 * and gives the name, description and like flag default values. A freshly made or partly filled
 * object therefore returns usable values for those fields.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

public class MusicRoomAlbumDetailDto extends AbstractDto {

    private List<BgmTrackDto> bgmTrackList;
    /**
     * Stored on its own and not derived from bgmTrackList, so it can differ from
     * bgmTrackList.size(); for example, it can read 12 while the list holds 3.
     */
    private long bgmTrackCount;
    private String description;
    private String modAt;
    private long mrId;
    private long mraId;
    private String mraName;
    private List<String> imageUrlList;
    private List<MusicRoomAlbumCommentDto> commentList;
    private long commentCount;
    private long likeCount;
    private List<MemberSimpleDto> likeMemberList;
    private String likeYn;
    private String memberImageUrl;
    private String memberNickName;
    private String status;

    /**
     * Lists start empty and mutable, so callers can iterate or add without a null check; mraName
     * and description start as "" and likeYn as "N". memberImageUrl, memberNickName, modAt and
     * status get no default and stay null, while the long ids and counts start at 0. A setter
     * given null replaces these defaults, so the non-null rule holds only while no null is set.
     */
    public MusicRoomAlbumDetailDto() {
        imageUrlList = new ArrayList<>();
        mraName = "";
        description = "";
        bgmTrackList = new ArrayList<>();
        likeYn = "N";
        likeMemberList = new ArrayList<>();
        commentList = new ArrayList<>();
    }

    public long getBgmTrackCount() {return bgmTrackCount;}
    public List<BgmTrackDto> getBgmTrackList() {return bgmTrackList;}
    public long getCommentCount() {return commentCount;}
    public List<MusicRoomAlbumCommentDto> getCommentList() {return commentList;}
    public String getDescription() {return description;}
    public List<String> getImageUrlList() {return imageUrlList;}
    public long getLikeCount() {return likeCount;}
    public List<MemberSimpleDto> getLikeMemberList() {return likeMemberList;}
    public String getLikeYn() {return likeYn;}
    public String getMemberImageUrl() {return memberImageUrl;}
    public String getMemberNickName() {return memberNickName;}
    public String getModAt() {return modAt;}
    public long getMrId() {return mrId;}
    public long getMraId() {return mraId;}
    public String getMraName() {return mraName;}
    public String getStatus() {return status;}

    public void setBgmTrackCount(long bgmTrackCount) {this.bgmTrackCount = bgmTrackCount;}
    public void setBgmTrackList(List<BgmTrackDto> bgmTrackList) {this.bgmTrackList = bgmTrackList;}
    public void setCommentCount(long commentCount) {this.commentCount = commentCount;}
    public void setCommentList(List<MusicRoomAlbumCommentDto> commentList) {this.commentList = commentList;}
    public void setDescription(String description) {this.description = description;}
    public void setImageUrlList(List<String> imageUrlList) {this.imageUrlList = imageUrlList;}
    public void setLikeCount(long likeCount) {this.likeCount = likeCount;}
    public void setLikeMemberList(List<MemberSimpleDto> likeMemberList) {this.likeMemberList = likeMemberList;}
    public void setLikeYn(String likeYn) {this.likeYn = likeYn;}
    public void setMemberImageUrl(String memberImageUrl) {this.memberImageUrl = memberImageUrl;}
    public void setMemberNickName(String memberNickName) {this.memberNickName = memberNickName;}
    public void setModAt(String modAt) {this.modAt = modAt;}
    public void setMrId(long mrId) {this.mrId = mrId;}
    public void setMraId(long mraId) {this.mraId = mraId;}
    public void setMraName(String mraName) {this.mraName = mraName;}
    public void setStatus(String status) {this.status = status;}
}
