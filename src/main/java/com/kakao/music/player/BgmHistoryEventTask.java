/*
 * Posts a new BgmListenEvent on the shared event bus whenever it runs.
 */
package com.kakao.music.player;

import app.event.BgmListenEvent;
import app.event.EventBusHolder;

public final class BgmHistoryEventTask implements Runnable {

    @Override
    public void run() {
        EventBusHolder.getInstance().post(new BgmListenEvent());
    }
}
