/*
 * Immutable position and length snapshot, stored as floats divided by 1000, so 2500 and 30000
 * become 2.5 and 30.0.
 */
package com.kakao.tv.player.ad;

public class MonetProgressUpdate {
    private final float currentTime;
    private final float duration;
    /**
     * Built from -1, so both getters return -0.001.
     */
    public  static final MonetProgressUpdate TIME_NOT_READY = new MonetProgressUpdate(-1, -1);

    public MonetProgressUpdate(long currentTime, long duration) {

        this.currentTime = currentTime/1000.0f;
        this.duration = duration/1000.0f;
    }

    public float getCurrentTime() {
        return currentTime;
    }

    public float getDuration() {
        return duration;
    }
}
