package com.kakao.tv.player.network.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Background threads of the player's network queue, named in order and not keeping the app alive. */
public final class IOThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "kakaotv-io-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
