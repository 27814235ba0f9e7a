/*
 * Mutable holder for one row of a shared track list, filled by ShareHelper through its setters and
 * handed to ShareContent's track list.
 */
package com.kakao.music.util.share;

public class ShareTrackItem {

    public String title;
    public String imgUrl;
    public String description;
    /**
     * Copied from the track's boxed length via intValue(), so the unit matches that source.
     */
    public int trackTime; // 플레이타임

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getTrackTime() {
        return trackTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackTime(int trackTime) {
        this.trackTime = trackTime;
    }
}
