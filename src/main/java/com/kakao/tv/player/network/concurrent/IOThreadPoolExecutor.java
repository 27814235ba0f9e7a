package com.kakao.tv.player.network.concurrent;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** A pool of named network threads; idle threads above the core size end after a minute. */
public class IOThreadPoolExecutor extends ThreadPoolExecutor {
    public IOThreadPoolExecutor(String name, int corePoolSize, int maximumPoolSize) {
        super(corePoolSize, maximumPoolSize, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new IOThreadFactory(name));
    }
}
