// Sign-in stand-in: the hosts of the sign-in service (the SDK can't be had). Its calls are plain
// http; with the JVM's http proxy set (stubs/server LocalApi) they reach the replacement server.
package com.kakao.sdk.common.model;

public class ServerHosts {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    private final String kapi;
    private final String kauth;
    private final String mobileAccount;

    public ServerHosts(String kapi, String kauth, String mobileAccount) {
        this.kapi = kapi;
        this.kauth = kauth;
        this.mobileAccount = mobileAccount;
    }

    /** Host of the user calls (token info, profile, logout). */
    public String getKapi() {
        return kapi;
    }

    /** Host of the token calls. */
    public String getKauth() {
        return kauth;
    }

    public String getMobileAccount() {
        return mobileAccount;
    }
}
