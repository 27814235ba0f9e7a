package com.kakao.tv.player;

import java.util.regex.Pattern;

/**
 * Where the Kakao TV player's servers and web pages are, and what a clip or live address looks
 * like.
 */
public final class KakaoTVUrlConstants {
    private KakaoTVUrlConstants() {
    }

    public static final String DOMAIN_KAKAOTV_WEB = "https://tv.company.example";
    public static final String DOMAIN_KLIMT = "https://tv-api.company.example";
    public static final String DOMAIN_LOGGING = "https://tv-log.company.example";
    public static final String DOMAIN_VADS_API = "https://tv-ads.company.example";
    public static final String DOMAIN_KAKAO_API = "https://api.company.example";
    /** A host only: compared with the host of a link. */
    public static final String DOMAIN_KAKAO_KAUTH = "kauth.company.example";

    /** A clip: /v/{clipLinkId} on the mobile site, /channel/{id}/cliplink/{clipLinkId} on the PC site. */
    public static final Pattern KAKAOTV_VOD_URL_PATTERN = Pattern.compile("^https?://(m\\.)?tv\\.company\\.example/v/\\d+$");
    public static final Pattern KAKAOTV_VOD_PC_WEB_URL_PATTENR = Pattern.compile("^https?://tv\\.company\\.example/channel/\\d+/cliplink/\\d+$");
    /** A live: /l/{liveLinkId} on the mobile site, /channel/{id}/livelink/{liveLinkId} on the PC site. */
    public static final Pattern KAKAOTV_LIVE_URL_PATTERN = Pattern.compile("^https?://(m\\.)?tv\\.company\\.example/l/\\d+$");
    public static final Pattern KAKAOTV_LIVE_PC_WEB_URL_PATTENR = Pattern.compile("^https?://tv\\.company\\.example/channel/\\d+/livelink/\\d+$");
}
