/*
 * Posts a WishChangedEvent when run; the song dialog posts it through a Handler after a wish is
 * deleted.
 */
package com.kakao.music.store;

import app.event.EventBusHolder;
import event.WishChangedEvent;

public final class ShowSongEventRunnable implements Runnable {
    @Override
    public void run() {
        EventBusHolder.getInstance().post(new WishChangedEvent());
    }
}
