/*
 * Profile data for one playlist: a single image, an image list, like state and count, id, a
 * registration string and title. Every field except likeCount reads null until its setter runs.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;

public class PlayListProfileDto extends AbstractDto {
    private String imageUrl;
    /**
     * Declared as ArrayList rather than List, so callers must pass that concrete class to the
     * setter.
     */
    private ArrayList<String> imageUrlList;
    private String likeYn;
    /**
     * Boxed but defaulted to 0L, so it stays non-null until setLikeCount(null) is called.
     */
    private Long likeCount = 0L;
    private Long plId;
    private String regAt;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<String> getImageUrlList() {
        return imageUrlList;
    }

    public Long getLikeCount() {
        return likeCount;
    }

    public String getLikeYn() {
        return likeYn;
    }

    public Long getPlId() {
        return plId;
    }

    public String getRegAt() {
        return regAt;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageUrlList(ArrayList<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public void setLikeCount(Long likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeYn(String likeYn) {
        this.likeYn = likeYn;
    }

    public void setPlId(Long plId) {
        this.plId = plId;
    }

    public void setRegAt(String regAt) {
        this.regAt = regAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
