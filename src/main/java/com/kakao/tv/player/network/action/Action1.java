/*
 * Declares a one-argument callback. Request passes the thrown exception to its errorAction through
 * call.
 */
package com.kakao.tv.player.network.action;

public interface Action1<T> extends Action{
    void call(T t);
}
