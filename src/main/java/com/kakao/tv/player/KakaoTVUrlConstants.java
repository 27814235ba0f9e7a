package com.kakao.tv.player;

import java.util.regex.Pattern;

/**
 * The hosts of the player's services (plain http) and the forms of the web site's video links:
 * DOMAIN_KAKAOTV_WEB/v/{clipLinkId} and /l/{liveLinkId}, and on the PC site
 * /channel/{channelId}/cliplink/{clipLinkId} and /livelink/{liveLinkId}.
 */
public final class KakaoTVUrlConstants {
    private KakaoTVUrlConstants() {
    }

    public static final String DOMAIN_KAKAOTV_WEB = "http://tv.company.example";
    public static final String DOMAIN_KLIMT = "http://klimt.tv.company.example";
    public static final String DOMAIN_LOGGING = "http://log.tv.company.example";
    public static final String DOMAIN_VADS_API = "http://vads.tv.company.example";
    public static final String DOMAIN_KAKAO_API = "http://kapi.tv.company.example";
    public static final String DOMAIN_KAKAO_KAUTH = "kauth.tv.company.example";

    private static final String WEB = "https?://(?:m\\.)?tv\\.company\\.example";
    public static final Pattern KAKAOTV_VOD_URL_PATTERN = Pattern.compile(WEB + "/v/\\d+/?");
    public static final Pattern KAKAOTV_VOD_PC_WEB_URL_PATTENR = Pattern.compile(WEB + "/channel/\\d+/cliplink/\\d+/?");
    public static final Pattern KAKAOTV_LIVE_URL_PATTERN = Pattern.compile(WEB + "/l/\\d+/?");
    public static final Pattern KAKAOTV_LIVE_PC_WEB_URL_PATTENR = Pattern.compile(WEB + "/channel/\\d+/livelink/\\d+/?");
}
