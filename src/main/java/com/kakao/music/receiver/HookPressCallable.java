package com.kakao.music.receiver;

import java.util.concurrent.Callable;

/**
 * Waits out the headset-hook press window (1000 ms from the first press) in the background, then
 * answers how many presses it counted. While it waits, no second wait is scheduled.
 */
public final class HookPressCallable implements Callable<Integer> {

    public final MediaButtonBroadcastReceiver receiver;

    public HookPressCallable(MediaButtonBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public Integer call() throws Exception {
        MediaButtonBroadcastReceiver.callbackPending.set(true);
        Thread.sleep(1000);
        return MediaButtonBroadcastReceiver.pressCount;
    }
}
