/*
 * Holds the input for a track purchase: a buy type, a hashtags string, a story and a track id,
 * each null until set.
 */
package com.kakao.music.model.dto;

public class BgmTrackBuyDto extends AbstractDto {

    public String getBuyType() {
        return buyType;
    }

    public String getHashtags() {
        return hashtags;
    }

    public String getStory() {
        return story;
    }

    public Long getTrackId() {
        return trackId;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public void setHashtags(String hashtags) {
        this.hashtags = hashtags;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public void setTrackId(Long trackId) {
        this.trackId = trackId;
    }

    private String buyType;

    /**
     * Hashtags are kept as one string, not a list, so any splitting is left to callers.
     */
    private String hashtags;

    private String story;

    private Long trackId;
}
