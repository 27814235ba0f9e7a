package com.kakao.music.api.base;

/**
 * What the old music API client offers beside its calls: the kinds of store channel a list can be
 * opened from, and the reset of the session state.
 */
public interface IKakaoApi {

    /** Where a channel's list comes from: an API path, or a store menu entry. */
    enum ECHANNEL_TYPE {
        TYPE_API, TYPE_MENU
    }

    /** What a channel lists. */
    enum ECHANNEL_SUB_TYPE {
        SUBTYPE_ALBUM, SUBTYPE_ESALBUM, SUBTYPE_TRACKCHART
    }

    /** Clears the signed-in state; with resetTokens also the stored sign-in tokens. */
    void onSessionChanged(boolean resetTokens);
}
