// Sign-in stand-in (partner SDK, can't be had): which age rule an age check applies.
package com.kakao.sdk.partner.user.model;

public enum AgeCriteria {
    /** Adult from the 19th birthday. */
    INTERNATIONAL
}
