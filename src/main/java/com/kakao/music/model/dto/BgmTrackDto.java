/*
 * Holds one background-music track entry: the track, the owning member and room profile, the
 * listener and story lists, counters, dates kept as strings, and Y/N flags, set and read through
 * plain accessors. It is also a RecyclerItemTypeProvider that reports whatever item type was set,
 * or the music room song item type when none was. Nothing here checks or derives values, so a list
 * view gets exactly what the setters stored. BgmTrackGiftDto, BgmTrackGroupDto, BgmTrackSearchDto
 * and BgmTrackSmallDto inherit all of it unchanged.
 */
package com.kakao.music.model.dto;

import java.util.List;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class BgmTrackDto extends AbstractDto implements RecyclerItemTypeProvider {
    /**
     * Stored as a primitive long, so it reads 0 until set. getMemberId boxes it, and
     * setMemberId(null) throws NullPointerException when the Long is unboxed.
     */
    private long memberId;

    /**
     * Neither list has an initializer, so both are null until their setters run; callers must
     * check before iterating.
     */
    private List<ListenerDto> listenerList;
    private List<BgmTrackStoryJsonDto> bgmTrackStoryJsonDtoList;

    private TrackDto track;

    private MemberSimpleDto member;

    private MusicRoomProfileDto musicRoomProfileDto;

    private boolean isSimpleBgmListMode;
    private boolean isMyMusicroom;

    private String regAt;

    private long mrId;

    /**
     * Same as memberId: a primitive long defaulting to 0. getBtId boxes it, and setBtId(null)
     * fails with NullPointerException on unboxing.
     */
    private long btId;

    private String modAt;

    private String buyType;

    private String story;

    private String contentType;
    private boolean hasContent;

    /**
     * The Y/N flags start as "N", so an object the server left unfilled reads as not liked, not
     * wished and not new. The setters store any string, null included, unchecked.
     */
    private String likeYn = "N";

    private String status;
    private String wishYn = "N";

    /**
     * The counters start at 0 rather than null, but being boxed Longs their setters accept null,
     * after which the getters return null and unboxing at the caller would throw.
     */
    private Long listenCount = 0l;
    private Long likeCount = 0l;
    private Long commentCount = 0l;

    private String visitorBookNewYn = "N";
    private String newYn = "N";

    private List<String> listenerImageUrlList;

    private List<String> hashtagList;

    /**
     * Null means no type was chosen. getRecyclerItemType then substitutes MUSICROOM_SONG_ITEM, so
     * calling setRecyclerItemType(null) restores that default.
     */
    private RecyclerItemType recyclerItemType = null;

    /**
     * List getters hand back the stored list itself, not a copy, so a caller adding or removing
     * entries changes this object.
     */
    public List<BgmTrackStoryJsonDto> getBgmTrackStoryJsonDtoList() {
        return bgmTrackStoryJsonDtoList;
    }

    public Long getBtId() {
        return btId;
    }

    public String getBuyType() {
        return buyType;
    }

    public Long getCommentCount() {
        return commentCount;
    }

    public String getContentType() {
        return contentType;
    }

    public List<String> getHashtagList() {
        return hashtagList;
    }

    public Long getLikeCount() {
        return likeCount;
    }

    public String getLikeYn() {
        return likeYn;
    }

    public Long getListenCount() {
        return listenCount;
    }

    public List<String> getListenerImageUrlList() {
        return listenerImageUrlList;
    }

    public List<ListenerDto> getListenerList() {
        return listenerList;
    }

    public MemberSimpleDto getMember() {
        return member;
    }

    public Long getMemberId() {
        return memberId;
    }

    public String getModAt() {
        return modAt;
    }

    public long getMrId() {
        return mrId;
    }

    public MusicRoomProfileDto getMusicRoomProfileDto() {
        return musicRoomProfileDto;
    }

    public String getNewYn() {
        return newYn;
    }

    // Falls back to the music room song item when no type was set
    @Override
    public RecyclerItemType getRecyclerItemType() {
        if (recyclerItemType != null) {
            return recyclerItemType;
        } else return RecyclerItemType.MUSICROOM_SONG_ITEM;
    }

    public String getRegAt() {
        return regAt;
    }

    public String getStatus() {
        return status;
    }

    public String getStory() {
        return story;
    }

    public TrackDto getTrack() {
        return track;
    }

    public String getVisitorBookNewYn() {
        return visitorBookNewYn;
    }

    public String getWishYn() {
        return wishYn;
    }

    public boolean isHasContent() {
        return hasContent;
    }

    public boolean isMyMusicroom() {
        return isMyMusicroom;
    }

    public boolean isSimpleBgmListMode() {
        return isSimpleBgmListMode;
    }

    public void setBgmTrackStoryJsonDtoList(List<BgmTrackStoryJsonDto> bgmTrackStoryJsonDtoList) {
        this.bgmTrackStoryJsonDtoList = bgmTrackStoryJsonDtoList;
    }

    public void setBtId(Long btId) {
        this.btId = btId;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public void setCommentCount(Long commentCount) {
        this.commentCount = commentCount;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }

    public void setHashtagList(List<String> hashtagList) {
        this.hashtagList = hashtagList;
    }

    public void setIsMyMusicroom(boolean isMyMusicroom) {
        this.isMyMusicroom = isMyMusicroom;
    }

    public void setLikeCount(Long likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeYn(String likeYn) {
        this.likeYn = likeYn;
    }

    public void setListenCount(Long listenCount) {
        this.listenCount = listenCount;
    }

    public void setListenerImageUrlList(List<String> listenerImageUrlList) {
        this.listenerImageUrlList = listenerImageUrlList;
    }

    public void setListenerList(List<ListenerDto> listenerList) {
        this.listenerList = listenerList;
    }

    public void setMember(MemberSimpleDto member) {
        this.member = member;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public void setModAt(String modAt) {
        this.modAt = modAt;
    }

    public void setMrId(long mrId) {
        this.mrId = mrId;
    }

    public void setMusicRoomProfileDto(MusicRoomProfileDto musicRoomProfileDto) {
        this.musicRoomProfileDto = musicRoomProfileDto;
    }

    public void setNewYn(String newYn) {
        this.newYn = newYn;
    }

    public void setRecyclerItemType(RecyclerItemType recyclerItemType) {
        this.recyclerItemType = recyclerItemType;
    }

    public void setRegAt(String regAt) {
        this.regAt = regAt;
    }

    public void setSimpleBgmListMode(boolean simpleBgmListMode) {
        isSimpleBgmListMode = simpleBgmListMode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public void setTrack(TrackDto track) {
        this.track = track;
    }

    public void setVisitorBookNewYn(String visitorBookNewYn) {
        this.visitorBookNewYn = visitorBookNewYn;
    }

    public void setWishYn(String wishYn) {
        this.wishYn = wishYn;
    }
}
