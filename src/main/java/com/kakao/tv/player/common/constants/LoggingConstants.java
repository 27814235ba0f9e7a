/*
 * Holds the action strings sent with player click logging, one for each clickable control such as
 * logo, title, share, replay or channel home. It also declares a source-retained annotation for
 * marking values that hold one of these strings.
 */
package com.kakao.tv.player.common.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoggingConstants {
    public final static String CLICK_LOGO = "click_logo";
    public final static String CLICK_TITLE = "click_title";
    public final static String CLICK_SHARE = "click_share";
    public final static String CLICK_REPORT = "click_report";
    public final static String CLICK_GIFT = "click_gift";
    public final static String CLICK_CHAT = "click_chat";
    public final static String CLICK_LIVE_APP = "click_live_app";
    public final static String CLICK_HD = "click_hd";
    public final static String CLICK_CHANGE_PROFILE = "click_change_profile";
    public final static String CLICK_RELATE_CLIP = "click_relate_clip";
    public final static String CLICK_REPLAY = "click_replay";
    public final static String CLICK_CHANNEL_HOME = "click_channel_home";
    public final static String CLICK_TALKPLUS_HOME = "click_talkplus_home";
    public final static String CLICK_TALKPLUS_ADD = "click_talkplus_add";

    /**
     * Source retention means the marker is dropped from compiled classes and has no runtime
     * effect. It declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoggingAction {
    }

}
