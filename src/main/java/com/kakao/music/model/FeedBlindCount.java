/*
 * Holds one boxed count that stays null until set, so callers that unbox it must check for null.
 */
package com.kakao.music.model;

public class FeedBlindCount {

    public Integer count;

    public Integer getCount() {
        return this.count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

}
