package com.kakao.tv.player;

/** Which servers the player talks to; this app's player uses the real ones. */
public enum DeployPhase {
    Sandbox,
    Beta,
    Real;

    public static DeployPhase current() {
        return Real;
    }
}
