/*
 * Names the tracking events an ad can report. Each constant's code equals its own name, and
 * TRACKING_EVENTS_TYPE_UNKNOWN stands for any code that matches no other constant.
 */
package com.kakao.tv.player.ad.model;

import android.text.TextUtils;

public enum TRACKING_EVENTS_TYPE {
    creativeView("creativeView"),
    start("start"),
    firstQuartile("firstQuartile"),
    midpoint("midpoint"),
    thirdQuartile("thirdQuartile"),
    complete("complete"),
    mute("mute"),
    unmute("unmute"),
    pause("pause"),
    rewind("rewind"),
    resume("resume"),
    fullscreen("fullscreen"),
    exitFullscreen("exitFullscreen"),
    expand("expand"),
    collapse("collapse"),
    acceptInvitationLinear("acceptInvitationLinear"),
    closeLinear("closeLinear"),
    skip("skip"),
    progress("progress"),
    thirtySeconds("thirtySeconds"),
    TRACKING_EVENTS_TYPE_UNKNOWN("TRACKING_EVENTS_TYPE_UNKNOWN");

    private String code;

    TRACKING_EVENTS_TYPE(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
    /**
     * String to Enum 을 변환 한다.
     *
     */
    public static TRACKING_EVENTS_TYPE convert(String code){
        // Null and empty input map to the unknown type without scanning the constants.
        if(TextUtils.isEmpty(code)){
            return TRACKING_EVENTS_TYPE_UNKNOWN;
        }
        // This is a linear, case-sensitive match on the code, so "Start" gives the unknown type
        // while "start" gives start.
        for(TRACKING_EVENTS_TYPE type :TRACKING_EVENTS_TYPE.values()){
            if(type.getCode().equals(code))
                return type;
        }
        return TRACKING_EVENTS_TYPE_UNKNOWN;

    }
}
