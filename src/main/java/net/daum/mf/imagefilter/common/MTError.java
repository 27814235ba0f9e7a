package net.daum.mf.imagefilter.common;

/**
 * Why a filtering run gave no image. userInfo tells what failed.
 */
public class MTError {
    private final String userInfo;

    public MTError(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getUserInfo() {
        return userInfo;
    }
}
