/*
 * Feed entry for one playlist: id, title, track count, like flag, image list, a nested playlist
 * object and a comment list. Defaults differ by field: likeYn starts as "N", the comment list
 * starts empty, and the image list and playlist stay null until set.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

public class PlayListFeedDto extends AbstractDto {
    private List<String> albumImageUrlList;
    /**
     * The "N" default holds until setLikeYn runs, and the setter accepts any string, including
     * null.
     */
    private String likeYn = "N";
    private long plId;
    private PlayListStoreTabDto playList;
    /**
     * Non-null at construction, but setPlayListCommentList can still swap in null or another list.
     */
    private List<CommonCommentDto> playListCommentList = new ArrayList<CommonCommentDto>();
    private String title;
    private int trackCount;

    public List<String> getAlbumImageUrlList() {
        return albumImageUrlList;
    }

    public String getLikeYn() {
        return likeYn;
    }

    public long getPlId() {
        return plId;
    }

    public PlayListStoreTabDto getPlayList() {
        return playList;
    }

    public List<CommonCommentDto> getPlayListCommentList() {
        return playListCommentList;
    }

    public String getTitle() {
        return title;
    }

    public int getTrackCount() {
        return trackCount;
    }

    public void setAlbumImageUrlList(List<String> albumImageUrlList) {
        this.albumImageUrlList = albumImageUrlList;
    }

    public void setLikeYn(String likeYn) {
        this.likeYn = likeYn;
    }

    public void setPlId(long plId) {
        this.plId = plId;
    }

    public void setPlayList(PlayListStoreTabDto playList) {
        this.playList = playList;
    }

    public void setPlayListCommentList(List<CommonCommentDto> playListCommentList) {
        this.playListCommentList = playListCommentList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
    }
}
