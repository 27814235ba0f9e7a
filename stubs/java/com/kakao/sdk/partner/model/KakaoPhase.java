// Sign-in stand-in: the sign-in service's phases (the partner SDK can't be had).
package com.kakao.sdk.partner.model;

public enum KakaoPhase {
    DEV, SANDBOX, PRODUCTION
}
