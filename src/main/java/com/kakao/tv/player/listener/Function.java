package com.kakao.tv.player.listener;

/** Computes a value from an argument (e.g. an accessibility text from a resource id). */
public interface Function<F, T> {
    T callback(F f);
}
