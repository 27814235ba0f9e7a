/*
 * Summarizes activity on one album entry identified by mraId: track counts, first track ids, image
 * URLs, comment and like counts, and Y/N flags for liked and new.
 */
package com.kakao.music.model.dto;

import java.util.List;

public class MusicRoomAlbumActivityDto extends AbstractDto {
    
    /**
     * Boxed and without a default, so unlike commentCount it returns null when never set, and
     * unboxing it would throw.
     */
    private Integer bgmTrackCount;
    /**
     * The counts start at 0L and the likeYn and newYn flags at "N", so they read as zero or "N"
     * when the source omits them. The remaining boxed fields stay null until set.
     */
    private Long commentCount = 0L;
    private Long firstTrackId;
    private Long firstBgmTrackId;
    private List<String> imageUrlList;
    private Long likeCount = 0L;
    private String likeYn = "N";
    private Long mraId;
    private String mraName;
    
    private String newYn = "N";

    public Integer getBgmTrackCount() {return bgmTrackCount;}
    public Long getCommentCount() {return commentCount;}
    public Long getFirstBgmTrackId() {return firstBgmTrackId;}
    public Long getFirstTrackId() {return firstTrackId;}
    public List<String> getImageUrlList() {return imageUrlList;}
    public Long getLikeCount() {return likeCount;}
    public String getLikeYn() {return likeYn;}
    public Long getMraId() {return mraId;}
    public String getMraName() {return mraName;}
    public String getNewYn() {return newYn;}

    public void setBgmTrackCount(Integer bgmTrackCount) {this.bgmTrackCount = bgmTrackCount;}
    public void setCommentCount(Long commentCount) {this.commentCount = commentCount;}
    public void setFirstBgmTrackId(Long firstBgmTrackId) {this.firstBgmTrackId = firstBgmTrackId;}
    public void setFirstTrackId(Long firstTrackId) {this.firstTrackId = firstTrackId;}
    public void setImageUrlList(List<String> imageUrlList) {this.imageUrlList = imageUrlList;}
    public void setLikeCount(Long likeCount) {this.likeCount = likeCount;}
    public void setLikeYn(String likeYn) {this.likeYn = likeYn;}
    public void setMraId(Long mraId) {this.mraId = mraId;}
    public void setMraName(String mraName) {this.mraName = mraName;}
    public void setNewYn(String newYn) {this.newYn = newYn;}
}
