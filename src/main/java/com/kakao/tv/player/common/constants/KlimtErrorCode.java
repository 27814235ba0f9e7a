package com.kakao.tv.player.common.constants;

/** Error codes of the video information server (Klimt); PlayerErrorCode adds the player's own. */
public class KlimtErrorCode {
}
