// Sign-in stand-in: picks the sign-in hosts of a phase (the partner SDK can't be had).
package com.kakao.sdk.partner.model;

import com.kakao.sdk.common.model.ServerHosts;

public final class ServerHostsKt {
    private ServerHostsKt() {
    }

    public static ServerHosts withPhase(ServerHosts.Companion companion, KakaoPhase phase) {
        String prefix = phase == KakaoPhase.PRODUCTION ? "" : phase.name().toLowerCase() + "-";
        return new ServerHosts(prefix + "kapi.signin.example", prefix + "kauth.signin.example", prefix + "accounts.signin.example");
    }
}
