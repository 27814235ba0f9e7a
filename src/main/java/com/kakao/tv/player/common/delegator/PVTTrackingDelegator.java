/*
 * Sends PVT tracking URLs through a LoggingProvider at playback milestones. createInstance groups
 * PvtEvent objects by name into eventMap. start, complete, adRequest and impression each send
 * their group once and then drop it. playing runs on each tick and handles interval, running-time
 * and offset events, and profileChange sends its group on every call with the profile code filled
 * in. adId goes only with events that ask for it, while clipId goes with every send.
 */
package com.kakao.tv.player.common.delegator;

import android.text.TextUtils;

import com.kakao.tv.player.access.provider.LoggingProvider;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.models.pvt.PvtEvent;
import com.kakao.tv.player.utils.PlayerLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PVTTrackingDelegator {

    /**
     * Interval events fire when tick10 is a multiple of this value. For example, ticks 0, 5 and 10
     * send, while tick 7 sends nothing.
     */
    private final static int INTERVAL_PLAYING = 5;

    /**
     * A raw map from event name to a List of PvtEvent. Whole lists are removed as one-shot groups
     * fire, and single running-time and offset events are removed from their list once sent.
     */
    public HashMap eventMap;
    public LoggingProvider loggingProvider;
    public String adId;
    public String clipId;

    public static PVTTrackingDelegator createInstance(List<PvtEvent> eventList, LoggingProvider loggingProvider, String adId, String clipId) {
        // Uses the int constructor, because the no-argument one throws.
        PVTTrackingDelegator trackingDelegator = new PVTTrackingDelegator(0);
        trackingDelegator.eventMap = null;

        trackingDelegator.loggingProvider = loggingProvider;
        trackingDelegator.adId = adId;
        trackingDelegator.clipId = clipId;

        trackingDelegator.eventMap = new HashMap();

        // Events with the same name share one list and keep their input order. A null eventList
        // would throw here.
        for (PvtEvent event : eventList) {
            String name = event.getName();
            if (trackingDelegator.eventMap.containsKey(name)) {
                List list = (List) trackingDelegator.eventMap.get(name);
                list.add(event);
            } else {
                List list = new ArrayList();
                list.add(event);
                trackingDelegator.eventMap.put(name, list);
            }
        }
        return trackingDelegator;
    }

    /**
     * Sends every event under keyName, then removes the key, so a second call with the same name
     * sends nothing. The call does nothing if the map is null, the key is missing or the provider
     * is null.
     */
    public final void dispatchEvents(String keyName) {
        LoggingProvider loggingProvider = this.loggingProvider;

        HashMap eventMap = this.eventMap;
        if (eventMap != null && eventMap.containsKey(keyName) && loggingProvider != null) {
            List<PvtEvent> list = (List) eventMap.get(keyName);
            for (PvtEvent e : list) {
                loggingProvider.sendPvtLogging(e.getUrl(), e.isWithAdId() ? adId : null, clipId);
            }
            eventMap.remove(keyName);
        }
    }

    public void start() {
        PlayerLog.i("PVTTrackingDelegator : " + "start");
        dispatchEvents("start");
    }

    public void complete() {
        PlayerLog.i("PVTTrackingDelegator : " + "completion");
        dispatchEvents("complete");
    }

    public void adRequest() {
        PlayerLog.i("PVTTrackingDelegator : " + "ad_request");
        dispatchEvents("ad_request");
    }

    public void impression() {
        PlayerLog.i("PVTTrackingDelegator : " + "impression");
        dispatchEvents("impression");
    }

    /**
     * Walks the playing list with an iterator so that one-shot events can be removed in place once
     * sent. isClipDataLoad decides which event types are active on this tick.
     */
    public void playing(int tick10, int currentTime, boolean isClipDataLoad) {
        String clipId = this.clipId;
        String adId = this.adId;

        LoggingProvider loggingProvider = this.loggingProvider;

        HashMap eventMap = this.eventMap;

        if (eventMap != null && eventMap.containsKey("playing") && loggingProvider != null) {
            Iterator<PvtEvent> it = ((List) eventMap.get("playing")).iterator();
            while (it.hasNext()) {
                PvtEvent event = it.next();
                String eventUrl = event.getUrl();

                String eventType = event.getType();
                if (TextUtils.equals(eventType, "interval")) {
                    if (!isClipDataLoad) {
                        // Only this event is skipped; later events in the list are still checked
                        // for this tick.
                        continue;
                    }

                    // With tick10 at 15, the URL is sent with [[time]] replaced by currentTime. At
                    // tick 16 nothing is sent, but the event stays in the list for later ticks.
                    if (tick10 % INTERVAL_PLAYING == 0) {
                        if (eventUrl.contains("[[time]]")) {
                            eventUrl = eventUrl.replace("[[time]]", String.valueOf(currentTime));
                        }

                        PlayerLog.i("PVTTrackingDelegator : " + "playing : interval");
                        loggingProvider.sendPvtLogging(eventUrl, (event.isWithAdId() ? adId : null), clipId);
                    }
                } else if (TextUtils.equals(eventType, "running_time")) {
                    // The threshold is checked against tick10, not currentTime. Once tick10
                    // reaches getTime, the URL is sent once and the event is removed.
                    if (tick10 < event.getTime()) {
                        continue;
                    }

                    if (eventUrl.contains("[[time]]")) {
                        eventUrl = eventUrl.replace("[[time]]", String.valueOf(currentTime));
                    }

                    PlayerLog.i("PVTTrackingDelegator : " + "playing : running_time");
                    loggingProvider.sendPvtLogging(eventUrl, (event.isWithAdId() ? adId : null), clipId);
                    it.remove();
                } else if (TextUtils.equals(eventType, "offset")) {
                    if (isClipDataLoad) {
                        // This returns rather than continues. Offset URLs are sent without
                        // [[time]] substitution.
                        return;
                    }

                    // The threshold is checked against currentTime. With getTime 30, a currentTime
                    // of 29 waits, while 30 sends the URL and removes the event.
                    if (currentTime < event.getTime()) {
                        continue;
                    }

                    PlayerLog.i("PVTTrackingDelegator : " + "playing : offset");
                    loggingProvider.sendPvtLogging(eventUrl, (event.isWithAdId() ? adId : null), clipId);
                    it.remove();
                }
            }
        }
    }

    public void profileChange(KakaoTVEnums.VideoProfile profile) {
        LoggingProvider loggingProvider = this.loggingProvider;
        PlayerLog.i("PVTTrackingDelegator : " + "profileChange");

        HashMap eventMap = this.eventMap;

        if (eventMap != null && eventMap.containsKey("profile_change") && loggingProvider != null) {
            List<PvtEvent> list = (List) eventMap.get("profile_change");
            for (PvtEvent e : list) {
                String eventUrl = e.getUrl();
                // Unlike dispatchEvents, the list is kept, so every profile change sends again. A
                // null profile would throw here.
                eventUrl = eventUrl.replace("[[profile]]", profile.getCode());
                loggingProvider.sendPvtLogging(eventUrl, (e.isWithAdId() ? adId : null), clipId);
            }
        }
    }

    // Instances are created through createInstance
    public PVTTrackingDelegator() {
        throw null;
    }

    /**
     * The int argument is ignored. It only sets this constructor apart from the one that throws.
     */
    public PVTTrackingDelegator(int i) {
    }
}
