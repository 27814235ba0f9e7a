/*
 * Defines the event types a MonetAdManager reports and the listener that receives them;
 * MonetAdController acts on some, such as LOADED, ALL_ADS_COMPLETED and the click types, and only
 * logs the rest.
 */
package com.kakao.tv.player.ad;

public interface MonetAdEvent {

    /**
     * MonetAd Event Types
     */
    enum MonetAdEventType {
        ALL_ADS_COMPLETED,
        CLICKED,
        COMPLETED,
        CONTENT_PAUSE_REQUESTED,
        CONTENT_RESUME_REQUESTED,
        EMPTY_AD,
        FIRST_QUARTILE,
        LOG,
        AD_BREAK_READY,
        MIDPOINT,
        PAUSED,
        RESUMED,
        SKIPPED,
        STARTED,
        TAPPED,
        THIRD_QUARTILE,
        LOADED,
        AD_BREAK_STARTED,
        AD_BREAK_ENDED,
        TEXT_BANNER_CLICKED
    }

    interface OnMonetAdEventListener {
        public void onMonetAdEvent(MonetAdEventType type);
    }

    public MonetAdEventType getType();

}
