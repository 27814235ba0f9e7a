/*
 * Posts three events in a fixed order on the shared event bus: a BtStatusEvent, then two marker
 * events. The song payment dialog queues it after a successful payment.
 */
package com.kakao.music.billing;

import app.event.BtStatusEvent;
import app.event.EmptyMarkerPi;
import app.event.EmptyMarkerXi;
import app.event.EventBusHolder;

public final class PostEventsRunnable implements Runnable{
    @Override
    public void run() {
        EventBusHolder.getInstance().post(new BtStatusEvent());
        EventBusHolder.getInstance().post(new EmptyMarkerXi());
        EventBusHolder.getInstance().post(new EmptyMarkerPi());
    }
}
