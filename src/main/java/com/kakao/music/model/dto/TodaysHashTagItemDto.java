/*
 * Pairs one hashtag string with its long order value; TodaysHashTagDetailDto's hashtag list holds
 * these as its elements.
 */
package com.kakao.music.model.dto;

public class TodaysHashTagItemDto extends AbstractDto {
    String hashtag;
    long hashtagOrder;

    public String getHashtag() {
        return this.hashtag;
    }

    public long getHashtagOrder() {
        return this.hashtagOrder;
    }

    public void setHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    public void setHashtagOrder(long hashtagOrder) {
        this.hashtagOrder = hashtagOrder;
    }
}
