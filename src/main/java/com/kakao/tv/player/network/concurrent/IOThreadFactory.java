/*
 * Creates the network pool's threads, each named with the pool name plus a running number, made
 * daemon and set to the lowest priority.
 */
package com.kakao.tv.player.network.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes the player's network threads: background priority, named after their pool. */
public class IOThreadFactory implements ThreadFactory {
    private final String name;
    private final AtomicInteger count = new AtomicInteger();

    public IOThreadFactory() {
        this("monet_io");
    }

    public IOThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        // The counter is incremented before use, so the names run monet_io-1, monet_io-2 and so
        // on, with no repeats even across threads.
        Thread t = new Thread(r, name + "-" + count.incrementAndGet());
        t.setDaemon(true);
        t.setPriority(Thread.MIN_PRIORITY);
        return t;
    }
}
