package com.kakao.tv.player.listener;

/** A function from one value to another. */
public interface Function<T, R> {
    R callback(T value);
}
