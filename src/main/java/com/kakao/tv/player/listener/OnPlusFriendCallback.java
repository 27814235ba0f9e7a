/*
 * Two callbacks, addPlusFriendSuccess and addPlusFriendFailed, report the outcome of a request.
 */
package com.kakao.tv.player.listener;

public interface OnPlusFriendCallback {
    void addPlusFriendSuccess();

    void addPlusFriendFailed();
}
