package com.kakao.tv.player;

/** The server phase the player talks to; this build is a released one. */
public enum DeployPhase {
    Alpha, Sandbox, Beta, Real;

    public static DeployPhase current() {
        return Real;
    }
}
